/*
 * Declares a screen target that reports its bounds and center; initializing the interface builds
 * one unused FixedAnchor, leaving ready always true.
 */
package app.anchor;

import android.graphics.Point;
import android.graphics.Rect;

public interface Anchor {
    boolean ready = checkReady();

    static boolean checkReady() {
        new FixedAnchor();
        return true;
    }

    Rect getBounds();

    Point getCenter();
}
