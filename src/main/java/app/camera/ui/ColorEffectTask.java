/*
 * Advances the camera's color effect by one step once an interstitial shown from
 * ColorEffectClickListener is closed. It follows the same cycle as the click path, then reattaches
 * the preview to the activity's surface and restarts it.
 */
package app.camera.ui;

import android.hardware.Camera;

import com.google.android.gms.ads.AdListener;

import java.io.IOException;

public class ColorEffectTask extends AdListener {

    public final ColorEffectClickListener owner;

    public ColorEffectTask(ColorEffectClickListener caller){
        this.owner = caller;
    }
    @Override
    public void onAdClosed() {
        // If an earlier failure released and cleared the camera, closing the ad does nothing.
        if (owner.activity.camera != null) {
            try {
                Camera.Parameters params = owner.activity.camera.getParameters();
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

                // An effect outside the cycle is written back unchanged. A rejected parameter set
                // is only printed, so the preview is still reattached.
                try {
                    owner.activity.camera.setParameters(params);
                }catch (Exception e){e.printStackTrace();}
                owner.activity.camera.setPreviewDisplay(owner.activity.preview.holder);
                owner.activity.camera.startPreview();
            }catch (IOException e) {
                owner.activity.camera.release();
                owner.activity.camera = null;
            }
        }
    }
}
