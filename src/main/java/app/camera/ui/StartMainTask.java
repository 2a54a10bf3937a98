/*
 * Opens the main screen from the splash context once the interstitial shown by SplashRunnable is
 * closed; no new ad is requested.
 */
package app.camera.ui;

import android.content.Intent;

import com.valletia.glass.zoom.picture.MainActivity;

import com.google.android.gms.ads.AdListener;

public class StartMainTask extends AdListener{

    public final SplashRunnable owner;
    public StartMainTask(SplashRunnable caller){
        this.owner = caller;
    }
    @Override
    public void onAdClosed() {

        Intent mainIntent = new Intent(owner.splash, MainActivity.class);

        owner.splash.startActivity(mainIntent);

    }
}
