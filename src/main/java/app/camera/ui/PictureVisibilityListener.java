/*
 * Keeps the picture screen's banner visible only once an ad has loaded, and removes it from the
 * layout after a failed load.
 */
package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.PictureActivity;

import com.google.android.gms.ads.AdListener;

public class PictureVisibilityListener extends AdListener {

    public final PictureActivity activity;

    public PictureVisibilityListener(PictureActivity caller){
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
        // The error code is ignored, so every failure hides the banner in the same way.
        activity.bannerAd.setVisibility(View.GONE);
    }
}
