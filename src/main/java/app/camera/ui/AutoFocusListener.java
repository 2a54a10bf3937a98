/*
 * Receives each auto-focus result and takes no action on it, whether the pass succeeded or failed.
 */
package app.camera.ui;

import android.hardware.Camera;

public class AutoFocusListener implements Camera.AutoFocusCallback {

    public AutoFocusListener(CameraPreview preview){
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }
}
