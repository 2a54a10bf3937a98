/*
 * Shows the picture captured by CameraActivity, read from its static capturedBitmap: a landscape
 * bitmap is first turned 90 degrees and stored back into that field, then displayed and saved at
 * once as a JPEG in a CustomImage folder on external storage. Rotate, save and gallery buttons get
 * listener objects that receive this activity, and an interstitial and a banner ad load on
 * creation.
 */
package com.valletia.glass.zoom.picture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ui.PickImageClickListener;
import app.camera.ui.PictureVisibilityListener;
import app.camera.ui.RotateClickListener;
import app.camera.ui.SaveClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class PictureActivity extends AppCompatActivity {
    public ImageView imageView;
    public Bitmap bitmap;
    public ImageView rotateButton;
    public ImageView saveButton;
    public ImageView galleryButton;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public float rotation = 0.0f;
    public boolean rotated = false;


    /**
     * Returns a new bitmap turned by angle degrees with filtering; e.g. 90 turns a 400x300 bitmap
     * into a 300x400 one.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix m = new Matrix();
        m.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static ImageView getImageView(PictureActivity activity) {
        return activity.imageView;
    }

    public void rotateIfLandscape() {
        // Requires capturedBitmap to be set before this activity starts; width greater than height
        // counts as landscape, so a square bitmap is left unchanged.
        if (CameraActivity.capturedBitmap.getWidth() > CameraActivity.capturedBitmap.getHeight()) {
            Matrix m = new Matrix();
            m.postRotate(90.0f);
            CameraActivity.capturedBitmap = Bitmap.createBitmap(CameraActivity.capturedBitmap, 0, 0, CameraActivity.capturedBitmap.getWidth(), CameraActivity.capturedBitmap.getHeight(), m, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        this.galleryButton = findViewById(R.id.gallery);
        this.rotateButton = findViewById(R.id.rotation);
        this.saveButton = findViewById(R.id.save);
        this.imageView = findViewById(R.id.img);
        // Rotation comes first so the displayed and the saved image are both the portrait bitmap.
        rotateIfLandscape();
        this.imageView.setImageBitmap(CameraActivity.capturedBitmap);
        saveBitmap(CameraActivity.capturedBitmap);
        loadInterstitial();
        setupBanner();
        this.saveButton.setClickable(false);
        this.saveButton.setFocusable(false);
        this.rotateButton.setOnClickListener(new RotateClickListener(this));
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        this.galleryButton.setOnClickListener(new PickImageClickListener(this));
    }

    public void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.Intertitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 90 of 100, held fully in memory before any file is opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File imageDirectory = new File(Environment.getExternalStorageDirectory() + "/CustomImage");
        if (!imageDirectory.exists()) {
            Log.d("dirrrrrr", String.valueOf(imageDirectory.mkdirs()));
            imageDirectory.mkdirs();
        }
        try {
            // Named by the current epoch milliseconds, so two saves in the same millisecond get
            // the same name.
            File f = new File(imageDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
                // Asks the media scanner to index the file as image/jpeg so galleries can list it;
                // no completion callback is given.
                MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            }
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public void setupBanner() {
        bannerAd = findViewById(R.id.banner);
        bannerAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loading has already started and receives this activity.
        bannerAd.setAdListener(new PictureVisibilityListener(this));
    }
}
