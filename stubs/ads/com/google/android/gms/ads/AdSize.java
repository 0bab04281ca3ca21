// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    // Width in dp; the stand-in's banner is always 50dp high.
    public int getWidth() {
        return width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
