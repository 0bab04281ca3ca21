// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import standin.AdStandIn;

public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        AdStandIn.banner(this, "Facebook", 0xFF1565C0);
    }

    public void loadAd() {
    }
}
