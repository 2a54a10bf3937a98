/*
 * Takes a picture on each click with no shutter or raw callbacks; only the compressed image
 * reaches the callback supplied by CameraActivity.
 */
package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.CameraActivity;

public class CaptureClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public CaptureClickListener(CameraActivity caller){
        this.activity = caller;
    }

    @Override
    public void onClick(View v) {
        activity.camera.takePicture(null, null, CameraActivity.getPictureCallback(activity));
    }
}
