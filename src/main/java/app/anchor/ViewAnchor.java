/*
 * Anchors to one View, reading its position in window coordinates afresh on every call, so results
 * follow layout changes.
 */
package app.anchor;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewAnchor implements Anchor {
    public final View view;

    public ViewAnchor(View view) {
        this.view = view;
    }

    @Override
    public Point getCenter() {
        int[] topLeft = new int[2];
        this.view.getLocationInWindow(topLeft);
        // The center uses the laid-out width and height, while getBounds uses the measured size;
        // e.g. a 100x40 view at (10, 20) gives center (60, 40).
        return new Point(topLeft[0] + this.view.getWidth() / 2, topLeft[1] + this.view.getHeight() / 2);
    }

    @Override
    public Rect getBounds() {
        int[] topLeft = new int[2];
        this.view.getLocationInWindow(topLeft);
        // Bounds of the anchor view in window coordinates, using its measured size.
        return new Rect(topLeft[0], topLeft[1], topLeft[0] + this.view.getMeasuredWidth(),
                topLeft[1] + this.view.getMeasuredHeight());
    }
}
