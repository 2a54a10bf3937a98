/*
 * Maps the zoom slider position straight onto the camera zoom level, logging each callback under
 * the CameraActivity tag.
 */
package app.camera.ui;

import android.hardware.Camera;
import android.util.Log;
import android.widget.SeekBar;

import com.valletia.glass.zoom.picture.CameraActivity;

public class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CameraActivity activity;

    public ZoomSeekListener(CameraActivity caller){
        this.activity = caller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("CameraActivity","progress:"+progress);
        // Parameters are read once to check zoom support and again to build the change. On a
        // device without zoom, the slider has no effect.
        if (activity.camera.getParameters().isZoomSupported()) {
            Camera.Parameters params = activity.camera.getParameters();
            // progress is passed unchanged, so the bar's maximum must not exceed the camera's max
            // zoom; for example, with getMaxZoom returning 30, the bar should run from 0 to 30.
            params.setZoom(progress);
            activity.camera.setParameters(params);
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("CameraActivity","onStartTrackingTouch");
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("CameraActivity","onStopTrackingTouch");
    }
}
