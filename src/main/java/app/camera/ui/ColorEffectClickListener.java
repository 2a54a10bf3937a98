/*
 * Cycles the camera's color effect on each click. When an interstitial is ready, the click shows
 * the ad instead, and the step waits for ColorEffectTask to run when the ad closes. Every click
 * also installs a new ColorEffectTask as the ad's listener.
 */
package app.camera.ui;

import android.hardware.Camera;
import android.view.View;

import com.valletia.glass.zoom.picture.CameraActivity;

public class ColorEffectClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public ColorEffectClickListener(CameraActivity caller){
        this.activity = caller;
    }
    @Override
    public void onClick(View v) {

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }else {

            if (activity.camera != null) {
                try {
                    Camera.Parameters params = activity.camera.getParameters();
                    // cycle to the next color effect
                    switch (params.getColorEffect()) {
                        case "none":
                            params.setColorEffect(Camera.Parameters.EFFECT_SEPIA);
                            break;
                        case "sepia":
                            params.setColorEffect(Camera.Parameters.EFFECT_BLACKBOARD);
                            break;
                        case "blackboard":
                            params.setColorEffect(Camera.Parameters.EFFECT_AQUA);
                            break;
                        case "aqua":
                            params.setColorEffect(Camera.Parameters.EFFECT_MONO);
                            break;
                        case "mono":
                            params.setColorEffect(Camera.Parameters.EFFECT_NONE);
                            break;
                    }
                    // setParameters has its own catch, so a camera that refuses the effect still
                    // gets its preview reattached below.
                    try {
                        activity.camera.setParameters(params);
                    }catch (Exception e){e.printStackTrace();}
                    activity.camera.setPreviewDisplay(activity.preview.holder);
                    activity.camera.startPreview();
                } catch (Exception e) {
                    // Any other failure, such as reattaching the preview, releases the camera and
                    // clears the field. Later clicks then skip the camera work until a new camera
                    // is assigned.
                    activity.camera.release();
                    activity.camera = null;
                }
            }

        }
        // Installed on every click, replacing the previous listener, so closing the ad runs one
        // step of the cycle.
        activity.interstitialAd.setAdListener(new ColorEffectTask(this));
    }



}
