// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.TextView;

import standin.AdStandIn;

public class BannerView extends TextView {

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        AdStandIn.banner(this, "Unity", 0xFF37474F);
    }

    public void load() {
    }
}
