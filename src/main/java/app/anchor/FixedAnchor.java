/*
 * Anchor pinned to the point (1000000, 1000000), with a 380-pixel square around it (190 on each
 * side), independent of any view.
 */
package app.anchor;

import android.graphics.Point;
import android.graphics.Rect;

public final class FixedAnchor implements Anchor {

    @Override
    public Rect getBounds() {
        Point p = new Point(1000000, 1000000);
        return new Rect(p.x - 190, p.y - 190, p.x + 190, p.y + 190);
    }

    @Override
    public Point getCenter() {
        return new Point(1000000, 1000000);
    }

}
