package app.camera.ui;

import android.content.Intent;
import android.provider.MediaStore;

public class PickImageTask extends b.b.b.a.a.b_2 {

    public final PickImageClickListener owner;

    public PickImageTask(PickImageClickListener caller){
        this.owner = caller;
    }
    @Override
    public void a() {
        owner.activity.loadInterstitial();

        // Opens the system gallery picker. The result is not collected here.
        Intent mediaIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        owner.activity.startActivity(mediaIntent);
    }
}
