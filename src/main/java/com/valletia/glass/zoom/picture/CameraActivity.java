/*
 * Camera screen: opens the device camera in portrait, shows its preview in a frame layout, and
 * wires capture, zoom, flash, brightness and color-effect controls to listener objects that each
 * receive this activity. On creation it also loads an interstitial ad and runs a guide over four
 * buttons, resuming from saved progress. The camera field is shared state: onPause and onStop
 * stop, release and null it, and onResume reopens it only when null, recreating the picture
 * callback and handing the camera to the existing preview. Screen brightness is switched to manual
 * and read only when system settings may be written.
 */
package com.valletia.glass.zoom.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ui.BrightnessSeekListener;
import app.camera.ui.CameraPreview;
import app.camera.ui.CaptureClickListener;
import app.camera.ui.ColorEffectClickListener;
import app.camera.ui.FlashToggleListener;
import app.camera.ui.PictureTakenCallback;
import app.camera.ui.ZoomSeekListener;
import app.camera.ui.ZoomToggleListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import guide.ui.tour.core.GuideConfig;
import guide.ui.tour.core.GuideProgress;
import guide.ui.tour.core.GuideSequence;

public class CameraActivity extends AppCompatActivity {
    public Context context;
    /**
     * Static so PictureActivity can read the captured picture after this activity; PictureActivity
     * may also replace it with a rotated copy.
     */
    public static Bitmap capturedBitmap;
    public InterstitialAd interstitialAd;
    public ImageView contrastView;
    public Camera camera;
    public Camera.PictureCallback pictureCallback;
    public CustomVerticalSeekbar zoomBar;
    public CameraPreview preview;
    public ImageView brightnessButton;
    public ImageView flashlightView;
    public ImageView captureView;
    public SeekBar brightnessBar;
    public TextView brightnessLabel;
    /**
     * Stays 0 when settings cannot be written or the brightness read fails, so the bar and label
     * then show 0.
     */
    public int brightness;
    public FrameLayout frameLayout;
    public Boolean brightnessHidden = true;
    public boolean torchOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = this;
        // The parameters read next are reused later by the flash listener and the color-effect
        // line, so they come from this first opened camera.
        this.camera = Camera.open();
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.set("orientation", "portrait");
        parameters.setRotation(90);
        // Applied after the orientation and rotation changes, so captured pictures are turned too.
        this.camera.setParameters(parameters);
        // Turns only the on-screen preview; captured data is turned by the rotation parameter set
        // above.
        this.camera.setDisplayOrientation(90);
        // Kept in a field so outside code can fetch it through getPictureCallback; onResume
        // replaces it.
        this.pictureCallback = new PictureTakenCallback(this);
        this.frameLayout = findViewById(R.id.framelayout);
        // The preview view is added to the layout before startPreview is called further down.
        this.preview = new CameraPreview(this.context, this.camera);
        this.frameLayout.addView(this.preview);
        this.zoomBar = findViewById(R.id.zoom);
        this.flashlightView = findViewById(R.id.flashlight);
        this.captureView = findViewById(R.id.capture);
        this.brightnessButton = findViewById(R.id.bright);
        this.brightnessBar = findViewById(R.id.brightness);
        this.contrastView = findViewById(R.id.contrast);
        this.brightnessLabel = findViewById(R.id.showBrightness);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.Intertitial));
        loadInterstitial();

        GuideConfig config = new GuideConfig();
        config.delay = 500L;
        GuideSequence guide = new GuideSequence(this, "Once");
        guide.config = config;
        guide.addItem(this.captureView, "This button is used to take picture", "GOT IT");
        guide.addItem(this.contrastView, "This button is used to change camera's Filter", "GOT IT");
        guide.addItem(this.brightnessButton, "This button is used to adjust screen brightness", "GOT IT");
        guide.addItem(this.flashlightView, "This button is used to on and off flashlight", "GOT IT");
        // Start the guide unless a single-use guide was already completed
        if (!guide.singleUse || guide.progress.get() != GuideProgress.FINISHED) {
            if (guide.singleUse) {
                // Stored progress is the count of items already shown, so that many are polled off
                // the queue front; e.g. progress 2 drops two items and the guide resumes at the
                // third.
                guide.position = guide.progress.get();
                if (guide.position > 0) {
                    for (int i = 0; i < guide.position; i++) {
                        guide.queue.poll();
                    }
                }
            }
            // An empty queue, as when progress covers every item, shows nothing.
            if (guide.queue.size() > 0) {
                guide.showNextItem();
            }
        }

        this.captureView.setOnClickListener(new CaptureClickListener(this));
        // Runs after the preview view is in the layout and before the zoom and flash listeners are
        // attached.
        this.camera.startPreview();
        this.zoomBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));
        // The flash listener reads the camera's current parameters on each click.
        this.flashlightView.setOnClickListener(new FlashToggleListener(this, parameters));
        // The brightness controls stay hidden until the brightness button shows them.
        this.brightnessLabel.setVisibility(View.INVISIBLE);
        this.brightnessBar.setVisibility(View.INVISIBLE);
        this.brightnessButton.setOnClickListener(new ZoomToggleListener(this));
        // canWriteSettings also serves API levels below 23, which lack Settings.System.canWrite;
        // the brightness is read only when writing is allowed.
        if (canWriteSettings()) {
            // From here on the context field holds the application context rather than the
            // activity.
            this.context = getApplicationContext();
            // Manual brightness mode, so values the seek bar writes are not overridden by automatic
            // adjustment.
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            try {
                this.brightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
            } catch (Settings.SettingNotFoundException e) {
                Log.e("Error", "Cannot access system brightness");
                e.printStackTrace();
            }
        }
        // Progress is set before the listener is attached, so this initial value is not passed to
        // BrightnessSeekListener.
        this.brightnessBar.setProgress(this.brightness);
        this.brightnessLabel.setText("Screen Brightness : " + this.brightness);
        this.brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        // Changes the parameters object shared with the flash listener; this method makes no
        // further setParameters call.
        parameters.setColorEffect("none");
        this.contrastView.setOnClickListener(new ColorEffectClickListener(this));
    }

    /**
     * Static accessor for code outside the activity; it returns whichever callback onCreate or
     * onResume created last.
     */
    public static Camera.PictureCallback getPictureCallback(CameraActivity activity) {
        return activity.pictureCallback;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Order is stop preview, clear the preview callback, then release; the null marks the
        // camera as gone for onResume and onStop.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String cameraState;
        // Reopens only after onPause or onStop released it; only the display orientation is set
        // here, not the parameters onCreate applied.
        if (this.camera == null) {
            this.camera = Camera.open();
            this.camera.setDisplayOrientation(90);
            this.pictureCallback = new PictureTakenCallback(this);
            // The existing preview view gets the new camera instead of a new view being added to
            // the layout.
            this.preview.startPreview(this.camera);
            cameraState = "null";
        } else {
            cameraState = "no null";
        }
        // Logs "null" when the camera was reopened and "no null" when it was still held.
        Log.d("nu", cameraState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Usually does nothing, since onPause runs first and has already nulled the field.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }

    public void loadInterstitial() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the system write-settings page for this package only on API 23 and up when writing is
     * not yet allowed, with request code 200.
     */
    public void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:".concat(getPackageName())));
                startActivityForResult(intent, 200);
            }
        }
    }

    public boolean canWriteSettings() {
        // Short-circuits, so Settings.System.canWrite is never called below API 23.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getApplicationContext());
    }
}
