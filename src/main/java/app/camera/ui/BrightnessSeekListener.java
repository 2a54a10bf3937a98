/*
 * Turns brightness slider moves into the system screen brightness setting and updates the label to
 * match, but only once the activity can write system settings. Until then, each move asks for that
 * permission and nothing is written.
 */
package app.camera.ui;

import android.provider.Settings;
import android.widget.SeekBar;

import com.valletia.glass.zoom.picture.CameraActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraActivity activity;

    public BrightnessSeekListener(CameraActivity caller){
        this.activity = caller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.canWriteSettings()) {
            activity.brightnessLabel.setText("Screen Brightness : "+progress);

            // The progress value is written unchanged, so the seek bar's own range sets the
            // brightness values the system receives.
            Settings.System.putInt(activity.context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, progress);
        } else {
            activity.requestWriteSettings();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
