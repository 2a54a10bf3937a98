/*
 * Decodes the captured image bytes into a bitmap and passes it on through the static
 * CameraActivity.capturedBitmap field, which the picture screen and the rotate code read. It then
 * opens PictureActivity.
 */
package app.camera.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.valletia.glass.zoom.picture.CameraActivity;
import com.valletia.glass.zoom.picture.PictureActivity;

public class PictureTakenCallback implements Camera.PictureCallback {
    public final CameraActivity activity;

    public PictureTakenCallback(CameraActivity caller){
        this.activity = caller;
    }
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The bitmap is stored before the intent is sent, so it is already in place when the next
        // screen reads it.
        CameraActivity.capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        Intent imageActivity = new Intent(activity, PictureActivity.class);

        activity.startActivity(imageActivity);

    }
}
