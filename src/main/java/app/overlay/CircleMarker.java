/*
 * Circle sized from an anchor's bounds, with radius half the larger side, drawn around a given
 * point with extra pixels of padding.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.anchor.Anchor;

public class CircleMarker implements Marker {
    public int radius;
    public int extra;
    public boolean autoSize;

    public CircleMarker(Anchor anchor) {
        this.radius = 200;
        this.autoSize = true;
        // The 200 set above is always overwritten here; e.g. 380x200 bounds give radius 190, and
        // autoSize stays true so updateRadius recomputes later.
        this.radius = computeRadius(anchor.getBounds());
    }

    @Override
    public void updateRadius(Anchor anchor) {
        if (autoSize) {
            Rect bounds = anchor.getBounds();
            this.radius = Math.max(bounds.width(), bounds.height()) / 2;
        }
    }

    public static int computeRadius(Rect bounds) {
        return Math.max(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public void setExtra(int pixels) {
        this.extra = pixels;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int centerX, int centerY) {
        // A zero radius, as from empty bounds, draws nothing even when extra is positive.
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius + extra, paint);
        }
    }

    @Override
    public int getHeight() {
        // Excludes extra, so the reported height can be smaller than the drawn circle.
        return radius * 2;
    }
}
