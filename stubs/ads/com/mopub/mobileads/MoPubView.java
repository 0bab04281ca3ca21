// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.TextView;

import standin.AdStandIn;

public class MoPubView extends TextView {

    public enum MoPubAdSize {
        HEIGHT_50
    }

    public MoPubView(Context context) {
        super(context);
        AdStandIn.banner(this, "MoPub", 0xFFC62828);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(MoPubAdSize adSize) {
    }
}
