/*
 * Runs once the start-screen interstitial is closed. It requests the next ad, then runs the main
 * activity's permission check on Android M and later, and opens the camera screen directly on
 * older versions.
 */
package app.camera.ui;

import android.content.Intent;
import android.os.Build;

import com.valletia.glass.zoom.picture.CameraActivity;
import com.valletia.glass.zoom.picture.MainActivity;

import com.google.android.gms.ads.AdListener;

public class CameraStartTask extends AdListener{

    public final MainStartClickListener owner;

    public CameraStartTask(MainStartClickListener caller){
        this.owner = caller;
    }
    @Override
    public void onAdClosed() {

        // The next ad is loaded first, so a later start click can show an ad again.
        owner.activity.loadInterstitial();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MainActivity.runPermissionCheck(owner.activity);
        }else {

            Intent cameraIntent = new Intent(owner.activity, CameraActivity.class);

            owner.activity.startActivity(cameraIntent);
        }

    }
}
