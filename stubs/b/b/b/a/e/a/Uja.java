/*
 * Stand-in for the Google Mobile Ads SDK's entry point, which can't be had here: b() is the one
 * instance, and a(context, appId, settings) starts the SDK, which here only keeps the app id.
 */
package b.b.b.a.e.a;

import android.content.Context;

public class Uja {
    private static final Uja INSTANCE = new Uja();
    public String appId;

    public static Uja b() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        this.appId = appId;
    }
}
