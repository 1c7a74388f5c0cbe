/*
 * Stand-in for the ad service's AdListener (no ads SDK is served here): only the callbacks the
 * app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
