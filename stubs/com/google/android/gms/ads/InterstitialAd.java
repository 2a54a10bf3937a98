/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which can't be had here. No ad network
 * is reached, so it serves a blank ad: loadAd makes the ad loaded once the main looper runs and
 * calls the listener's onAdLoaded(); show() shows it, and it closes at once: it is no longer
 * loaded, and the listener's onAdClosed() runs once the main looper runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Any id serves the same blank ad. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Unlike the SDK, loading never fails.
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Sets the listener that hears of loading and closing. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad; the blank ad closes at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // In the SDK, the user closes the ad.
        handler.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
