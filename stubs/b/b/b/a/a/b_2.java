/*
 * Stand-in for the Google Mobile Ads SDK's ad listener, which can't be had here: a() the ad
 * closed, a(int) it failed to load, d() it loaded. Each does nothing unless overridden.
 */
package b.b.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
