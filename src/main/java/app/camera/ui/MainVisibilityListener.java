/*
 * Ties the main screen banner's visibility to its load result, so the banner takes space only
 * after an ad has loaded.
 */
package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.MainActivity;

import com.google.android.gms.ads.AdListener;

public class MainVisibilityListener extends AdListener{

    public final MainActivity activity;

    public MainVisibilityListener(MainActivity caller){
        this.activity = caller;
    }

    /**
     * onAdLoaded() shows the banner and onAdFailedToLoad(int) hides it.
     */
    @Override
    public void onAdLoaded() {
        activity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // GONE, rather than INVISIBLE, takes the banner out of the layout; the error code is not
        // used.
        activity.bannerAd.setVisibility(View.GONE);
    }
}
