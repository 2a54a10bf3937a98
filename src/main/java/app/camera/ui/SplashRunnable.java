/*
 * Leaves the splash screen. A loaded interstitial is shown; otherwise the main screen starts at
 * once. Either way, StartMainTask is set to open the main screen when the ad closes, and the
 * splash finishes.
 */
package app.camera.ui;

import android.content.Intent;

import com.valletia.glass.zoom.picture.MagnifierSplash;
import com.valletia.glass.zoom.picture.MainActivity;

public class SplashRunnable implements Runnable {

    public final MagnifierSplash splash;
    public SplashRunnable(MagnifierSplash caller){
        this.splash = caller;
    }

    @Override
    public void run() {
        if (MagnifierSplash.getInterstitialAd(splash).isLoaded()) {
            MagnifierSplash.getInterstitialAd(splash).show();
        }else {

            Intent mainIntent = new Intent(splash, MainActivity.class);

            splash.startActivity(mainIntent);

        }
        MagnifierSplash.getInterstitialAd(splash).setAdListener(new StartMainTask(this));

        // finish runs in both branches, including right after the ad is shown.
        splash.finish();
    }
}
