/*
 * Once the interstitial closes, this requests the next ad and then opens the image picker, so a
 * click that showed an ad still reaches the picker.
 */
package app.camera.ui;

import android.content.Intent;
import android.provider.MediaStore;

import com.google.android.gms.ads.AdListener;

public class PickImageTask extends AdListener {

    public final PickImageClickListener owner;

    public PickImageTask(PickImageClickListener caller){
        this.owner = caller;
    }
    @Override
    public void onAdClosed() {
        owner.activity.loadInterstitial();

        Intent mediaIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        owner.activity.startActivity(mediaIntent);
    }
}
