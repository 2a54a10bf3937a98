/*
 * Switches the torch on or off on each click. The activity's torchOn flag records the current
 * state, and the flash icon is updated to match.
 */
package app.camera.ui;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valletia.glass.zoom.picture.CameraActivity;
import com.valletia.glass.zoom.picture.R;

/**
 * Toggles the torch on the camera's current parameters, read on every click, so settings made
 * since (such as the zoom) are kept.
 */
public class FlashToggleListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final Camera.Parameters parameters;

    public FlashToggleListener(CameraActivity caller, Camera.Parameters parameters){
        this.activity = caller;
        this.parameters = parameters;
    }
    @Override
    public void onClick(View v) {
        Camera.Parameters params = activity.camera.getParameters();
        // The branch is chosen from torchOn, not from the camera's flash mode, so the flag must
        // stay in step with any other code that changes the flash.
        if (activity.torchOn) {
            Log.i("info", "torch is turn off!");

            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            activity.camera.setParameters(params);
            try {
                // The preview is restarted after the flash change. A failure there is only
                // printed, and the flag and icon are still updated.
                activity.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.torchOn = false;
            activity.flashlightView.setImageResource(R.drawable.flash_off);

        } else {
            Log.i("info", "torch is turn on!");

            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            activity.camera.setParameters(params);
            try {
                activity.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag flips only after setParameters returns, so a camera that rejects torch mode
            // throws before the state and icon change.
            activity.torchOn = true;
            activity.flashlightView.setImageResource(R.drawable.flashlight);
        }
    }
}
