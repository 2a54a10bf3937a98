package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.CameraActivity;

/**
 * Toggles the visibility of the brightness bar and its label.
 */
public class ZoomToggleListener implements View.OnClickListener {
    public final CameraActivity activity;
    public ZoomToggleListener(CameraActivity caller){
        this.activity = caller;
    }

    @Override
    public void onClick(View v) {
        // autoBrightness true means the controls are hidden. A click shows them and clears the
        // flag.
        if (activity.autoBrightness) {
            activity.brightnessBar.setVisibility(View.VISIBLE);
            activity.brightnessLabel.setVisibility(View.VISIBLE);
            activity.autoBrightness = false;
        } else {
            activity.brightnessBar.setVisibility(View.INVISIBLE);
            activity.brightnessLabel.setVisibility(View.INVISIBLE);
            activity.autoBrightness = true;
        }
    }
}
