/*
 * Shows the live camera feed on a surface and turns touches into camera control: a two-finger
 * spread or pinch steps the zoom, and lifting a single finger starts an auto-focus when the device
 * offers auto mode. The surface callbacks drive the preview's lifecycle. Creation sets portrait
 * orientation, attaches the holder, starts the preview and switches to continuous focus; a change
 * restarts the preview through startPreview; destruction releases the camera. All of these share
 * the camera field, and setCamera or startPreview can replace it, so every later touch and
 * callback uses the new camera.
 */
package app.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera.Parameters parameters;
    public SurfaceHolder holder;
    public Camera camera;
    /**
     * Finger gap recorded at the last pointer-down or zoom step. Each move is compared against it,
     * so it must be refreshed after every step.
     */
    public float previousSpacing = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Parameters are read fresh on each touch, so a zoom step starts from the camera's current
        // level.
        Camera.Parameters params = camera.getParameters();

        int action = event.getActionMasked();

        // Two or more fingers mean a pinch; a single finger only matters when it is lifted.
        if (event.getPointerCount() > 1) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Records the starting gap, so the first move is compared against where the
                    // fingers landed rather than an older value.
                    previousSpacing = spacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (params.isZoomSupported()) {
                        camera.cancelAutoFocus();
                        int maxZoom = params.getMaxZoom();
                        int currentZoom = params.getZoom();
                        float currentSpacing = spacing(event);
                        // Zoom moves exactly one step per move event however far the fingers
                        // travel, and is kept within 0..maxZoom. For example, at zoom 30 of max 30
                        // a wider spread leaves it at 30. Equal spacing leaves the zoom unchanged.
                        if (currentSpacing > previousSpacing) {
                            if (currentZoom < maxZoom)
                                currentZoom += 1;
                        } else if (currentSpacing < previousSpacing) {
                            if (currentZoom > 0)
                                currentZoom -= 1;
                        }
                        previousSpacing = currentSpacing;
                        params.setZoom(currentZoom);
                        camera.setParameters(params);
                    }
                    break;
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_UP: {
                    // Only a single-finger lift triggers focus; single-finger down and move events
                    // are ignored.
                    focusAt(event, params);
                    break;
                }
            }
        }

        // Returning true claims the whole gesture, so the later pointer and move events keep
        // arriving.
        return true;
    }

    /**
     * Euclidean distance between the first two pointers. Callers must make sure at least two
     * pointers exist, as the pinch branch does. Example: pointers at (0,0) and (30,40) give 50.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Registers this view as the holder's callback, so the surface methods below run once the
     * surface exists.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.holder = getHolder();
        this.holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // With a null camera the surface stays blank and no parameters are read.
            if (this.camera != null) {

                this.parameters = this.camera.getParameters();

                // Orientation is set both as a raw parameter and through setRotation, which turns
                // saved pictures by 90 degrees. setDisplayOrientation below turns only the
                // on-screen preview.
                this.parameters.set("orientation", "portrait");

                this.parameters.setRotation(90);

                this.camera.setParameters(this.parameters);

                this.camera.setDisplayOrientation(90);

                camera.setPreviewDisplay(this.holder);

                camera.startPreview();

                enableContinuousFocus(camera);

            }
        } catch (IOException | RuntimeException e) {
            // A camera that rejects continuous focus keeps the preview that was already started.
            Log.d(VIEW_LOG_TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * Reads the current parameters before changing the focus mode, so the other settings, such as
     * the orientation set earlier, are written back unchanged.
     */
    public void enableContinuousFocus(Camera camera){
        Camera.Parameters params = camera.getParameters();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(params);
    }

    /**
     * params is used only to check that FOCUS_MODE_AUTO is listed; the focus request goes to an
     * AutoFocusListener bound to this view.
     */
    public void focusAt(MotionEvent event, Camera.Parameters params) {

        int pointerIndex = event.findPointerIndex(event.getPointerId(0));

        float x = event.getX(pointerIndex);

        float y = event.getY(pointerIndex);

        final List<String> supportedFocusModes = params.getSupportedFocusModes();
        // A null list, or a device without auto mode, makes the lift do nothing.
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            camera.autoFocus(new AutoFocusListener(this));
        }

    }

    /**
     * Takes the given camera and restarts the preview on it. While the holder has no surface, the
     * preview is not restarted.
     */
    public void startPreview(Camera camera) {
        // The camera is stored before the surface check. Even when the preview cannot restart yet,
        // later touches and surfaceDestroyed use the new camera.
        setCamera(camera);
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            // The holder is attached again after stopping, before the preview starts. A failure
            // here is logged and the preview does not start.
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();

        } catch (Exception e) {
            Log.d(VIEW_LOG_TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Reads the parameters on each call, so the result reflects whichever camera was set last.
     */
    public int getMaxZoom() {
        return camera.getParameters().getMaxZoom();
    }


    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size or format change restarts the preview on the stored camera.
        startPreview(this.camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The field still refers to the released camera, so setCamera or startPreview must supply
        // a new one before further use.
        camera.release();
    }

}
