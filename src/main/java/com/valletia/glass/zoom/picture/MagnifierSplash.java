/*
 * Splash screen: initializes Mobile Ads with the app id resource, starts loading an interstitial
 * ad, and after 4000 ms runs a SplashRunnable on a Handler created on the main thread. The
 * runnable receives this activity and can reach the ad through the static getInterstitialAd
 * accessor.
 */
package com.valletia.glass.zoom.picture;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ui.SplashRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MagnifierSplash extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    public void loadAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.Intertitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnifier_splash);
        String appId = getResources().getString(R.string.app_id);
        MobileAds.initialize(this, appId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loading starts before the delay is posted, so the ad has those 4000 ms to arrive.
        loadAd();
        new Handler().postDelayed(new SplashRunnable(this), 4000);
    }

    public static InterstitialAd getInterstitialAd(MagnifierSplash splash) {
        return splash.interstitialAd;
    }
}
