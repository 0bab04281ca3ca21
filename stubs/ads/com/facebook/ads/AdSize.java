// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
