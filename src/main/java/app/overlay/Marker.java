/*
 * Contract for a shape drawn around a center point, resized from an Anchor and padded by extra
 * pixels.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.anchor.Anchor;

public interface Marker {
    void draw(Canvas canvas, Paint paint, int centerX, int centerY);

    int getHeight();

    void setExtra(int pixels);

    void updateRadius(Anchor anchor);
}
