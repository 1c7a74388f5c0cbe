/*
 * Stand-in for the ad service's AdRequest (no ads SDK is served here): only the members the app
 * calls. The stand-in's ad server has no ad to give, so a request carries nothing it would read.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
