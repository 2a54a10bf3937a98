/*
 * Completes a save that an interstitial delayed: once the ad closes, the next ad is requested, the
 * rotated bitmap is saved and a confirmation toast appears.
 */
package app.camera.ui;

import android.widget.Toast;

import com.valletia.glass.zoom.picture.PictureActivity;

import com.google.android.gms.ads.AdListener;

public class SaveImageTask extends AdListener{

    public final SaveClickListener owner;

    public SaveImageTask(SaveClickListener caller){
        this.owner = caller;
    }
    @Override
    public void onAdClosed() {

        owner.activity.loadInterstitial();

        owner.activity.saveBitmap(owner.activity.bitmap);

        Toast.makeText(owner.activity, "Image Saved", Toast.LENGTH_SHORT).show();

    }
}
