/*
 * After the interstitial closes, this loads the next ad and makes the deferred turn: the total
 * rotation grows by 90 and the original capture is redrawn at that angle.
 */
package app.camera.ui;

import com.valletia.glass.zoom.picture.CameraActivity;
import com.valletia.glass.zoom.picture.PictureActivity;

import com.google.android.gms.ads.AdListener;

public class RotateTask extends AdListener{

    public final RotateClickListener owner;

    public RotateTask(RotateClickListener caller){
        this.owner = caller;
    }
    @Override
    public void onAdClosed() {

        owner.activity.loadInterstitial();

        owner.activity.rotation += 90;

        // Same computation as the click path, so a turn counts once whether or not an ad was
        // shown.
        owner.activity.bitmap = PictureActivity.rotateBitmap(CameraActivity.capturedBitmap, owner.activity.rotation);

        PictureActivity.getImageView(owner.activity).setImageBitmap(owner.activity.bitmap);

    }
}
