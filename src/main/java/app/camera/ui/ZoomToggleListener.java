/*
 * Shows or hides the brightness slider and its label together on each click, with brightnessHidden
 * holding the current state.
 */
package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.CameraActivity;

public class ZoomToggleListener implements View.OnClickListener {
    public final CameraActivity activity;
    public ZoomToggleListener(CameraActivity caller){
        this.activity = caller;
    }

    @Override
    public void onClick(View v) {
        // A click shows the hidden controls, or hides the shown ones.
        if (activity.brightnessHidden) {
            activity.brightnessBar.setVisibility(View.VISIBLE);
            activity.brightnessLabel.setVisibility(View.VISIBLE);
            activity.brightnessHidden = false;
        } else {
            // INVISIBLE keeps the hidden controls' space in the layout, so nothing around them
            // shifts when they toggle.
            activity.brightnessBar.setVisibility(View.INVISIBLE);
            activity.brightnessLabel.setVisibility(View.INVISIBLE);
            activity.brightnessHidden = true;
        }
    }
}
