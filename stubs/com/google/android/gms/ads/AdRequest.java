/*
 * Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: it only lets the
 * app's own ad code run. A request carries nothing; a load asks no network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
