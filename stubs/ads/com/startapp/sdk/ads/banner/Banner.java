// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.TextView;

import standin.AdStandIn;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        AdStandIn.banner(this, "StartApp", 0xFF6A1B9A);
    }
}
