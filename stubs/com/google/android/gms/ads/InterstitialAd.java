/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which can't be had here. No ad network
 * is reached, so it serves a blank ad: loadAd makes the ad loaded once the main looper runs and
 * calls the listener's d(); a_5.c() shows it, and it closes at once: it is no longer loaded, and
 * the listener's a() runs once the main looper runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.b.b.a.a.b_2;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;
    private boolean loaded;
    /** Shows the loaded ad through c(). */
    public final Display a_5 = new Display();

    public InterstitialAd(Context context) {
    }

    /** Any id serves the same blank ad. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Sets the listener that hears of loading and closing. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class Display {
        /** Shows the loaded ad; the blank ad closes at once. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }
}
