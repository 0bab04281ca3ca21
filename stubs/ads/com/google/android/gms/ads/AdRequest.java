// Stand-in for the ad network's SDK, which is an ad service not rebuilt here (see README): just the
// members DetailActivity calls. It loads at once with no network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
