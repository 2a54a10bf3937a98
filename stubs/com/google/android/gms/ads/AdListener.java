/*
 * Stand-in for the Google Mobile Ads SDK's ad listener, which can't be had here: onAdClosed() the
 * ad closed, onAdFailedToLoad(int) it failed to load, onAdLoaded() it loaded. Each does nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
