package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.MainActivity;

public class MainVisibilityListener extends b.b.b.a.a.b_2{

    public final MainActivity activity;

    public MainVisibilityListener(MainActivity caller){
        this.activity = caller;
    }

    /**
     * d() shows the banner and a(int) hides it.
     */
    @Override
    public void d() {
        activity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int i) {
        activity.bannerAd.setVisibility(View.GONE);
    }
}
