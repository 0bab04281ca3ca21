// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.mopub.mobileads;

import android.app.Activity;

import standin.AdStandIn;

public class MoPubInterstitial {

    private final Activity activity;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        ready = false;
        AdStandIn.interstitial(activity, "MoPub");
        return true;
    }
}
