// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd {

    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        AdStandIn.interstitial(context, "Facebook");
        return true;
    }
}
