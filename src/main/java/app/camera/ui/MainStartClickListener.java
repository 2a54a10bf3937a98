/*
 * Handles the start button. When an interstitial is loaded, it shows the ad and leaves the next
 * step to CameraStartTask; otherwise it continues at once. On Android M and later that step is the
 * permission check; older versions call runPermissionRequest and load the next ad.
 */
package app.camera.ui;

import android.os.Build;
import android.view.View;

import com.valletia.glass.zoom.picture.MainActivity;

public class MainStartClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStartClickListener(MainActivity caller){
        this.activity = caller;
    }
    @Override
    public void onClick(View v) {

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MainActivity.runPermissionCheck(activity);
            } else {
                MainActivity.runPermissionRequest(activity);
                activity.loadInterstitial();
            }

        }
        // Installed again on every click, so closing the ad always resumes through
        // CameraStartTask.
        activity.interstitialAd.setAdListener(new CameraStartTask(this));

    }

}
