/*
 * Intro screen with magnifier, share and rate cards, each given a listener object that receives
 * this activity; static runPermissionCheck and runPermissionRequest let such outside code start
 * the check or the request. The check needs read storage, write storage and camera permissions;
 * once all three are granted it opens CameraActivity if system settings may be written, otherwise
 * it shows a non-cancelable dialog. After a request, onRequestPermissionsResult applies the same
 * gate. A banner and an interstitial ad load on creation, and back must be pressed twice to leave.
 */
package com.valletia.glass.zoom.picture;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.camera.ui.ExitDialogListener;
import app.camera.ui.MainStartClickListener;
import app.camera.ui.MainVisibilityListener;
import app.camera.ui.RateAppClickListener;
import app.camera.ui.ResetFlagRunnable;
import app.magnifier.zoom.ui.helper.ShareClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    public MainCardView magnifierCard, shareCard, rateCard;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public boolean backPressedOnce = false;

    public final void requestAllPermissions() {
        // The array order fixes the result indexes 0 to 3 read in onRequestPermissionsResult, and
        // request code 123 ties the two together.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.settings.action.MANAGE_WRITE_SETTINGS"}, 123);
    }

    public boolean hasWriteSettings() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getApplicationContext());
    }

    public final void checkPermissions() {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when
        // all three are granted.
        if (((ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) + ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")) != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
                }
            }
            // Returns after asking; the camera opens later from onRequestPermissionsResult.
            requestAllPermissions();
            return;
        }
        // With all three granted, the camera opens only when settings can be written; otherwise
        // the dialog explains why.
        if (hasWriteSettings()) {
            startActivity(new Intent(this, CameraActivity.class));
        } else {
            showPermissionDialog();
        }
    }

    public static void runPermissionCheck(MainActivity activity) {
        activity.checkPermissions();
    }

    public static void runPermissionRequest(MainActivity activity) {
        activity.requestAllPermissions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro_screen);
        this.magnifierCard = findViewById(R.id.magnifier);
        this.shareCard = findViewById(R.id.share);
        this.rateCard = findViewById(R.id.rate);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.Intertitial));
        loadInterstitial();
        setupBanner();
        this.magnifierCard.setOnClickListener(new MainStartClickListener(this));
        this.shareCard.setOnClickListener(new ShareClickListener(this));
        this.rateCard.setOnClickListener(new RateAppClickListener(this));
    }

    public void loadInterstitial() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // An empty result array, as when the request is interrupted, leaves the user on this
            // screen.
            if (grantResults.length <= 0) {
                return;
            }
            boolean writeSettings;
            // Result indexes follow the request order: 0 read storage, 1 write storage, 2 camera,
            // 3 the settings entry.
            if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                writeSettings = true;
            } else {
                writeSettings = false;
            }
            boolean cameraPermission;
            if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                cameraPermission = true;
            } else {
                cameraPermission = false;
            }
            boolean writePermission;
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                writePermission = true;
            } else {
                writePermission = false;
            }
            boolean readPermission;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readPermission = true;
            } else {
                readPermission = false;
            }
            // If any of the three is denied, nothing happens and the user stays on this screen.
            if (cameraPermission && writePermission && readPermission) {
                // Either a current canWrite result or a granted index 3 is enough to open the
                // camera.
                if (!hasWriteSettings() && !writeSettings) {
                    showPermissionDialog();
                } else {
                    startActivity(new Intent(this, CameraActivity.class));
                }
            }
        }
    }

    public void showPermissionDialog() {
        // Non-cancelable, so the dialog closes only through its Okay button, handled by
        // ExitDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog);
        builder.setTitle("Permission Required");
        builder.setMessage("For Changing Brightness This App needs Write Setting Permission please enable it");
        ExitDialogListener dialogClickListener = new ExitDialogListener(this);
        builder.setPositiveButton("Okay", dialogClickListener);
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The package URI limits the system write-settings page to this app.
     */
    public void openWriteSettings() {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setData(Uri.parse("package:".concat(getApplicationContext().getPackageName())));
        startActivity(intent);
    }

    public void setupBanner() {
        bannerAd = findViewById(R.id.banner);
        bannerAd.loadAd(new AdRequest.Builder().build());
        bannerAd.setAdListener(new MainVisibilityListener(this));
    }

    @Override
    public void onBackPressed() {
        // The second press within 2000 ms closes the screen; the first only shows the toast.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        // The flag set here is handed to ResetFlagRunnable, posted on a main-thread Handler to run
        // after 2000 ms.
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
    }
}
