// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.startapp.sdk.adsbase;

import android.content.Context;

import standin.AdStandIn;

public class StartAppAd {

    public static void showAd(Context context) {
        AdStandIn.interstitial(context, "StartApp");
    }
}
