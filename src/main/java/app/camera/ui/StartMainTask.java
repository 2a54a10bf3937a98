package app.camera.ui;

import android.content.Intent;

import com.valletia.glass.zoom.picture.MainActivity;

/**
 * Opens MainActivity from the splash screen.
 */
public class StartMainTask extends b.b.b.a.a.b_2{

    public final SplashRunnable owner;
    public StartMainTask(SplashRunnable caller){
        this.owner = caller;
    }
    @Override
    public void a() {

        Intent mainIntent = new Intent(owner.splash, MainActivity.class);

        owner.splash.startActivity(mainIntent);

    }
}
