package guide.ui.tour.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anchor.Anchor;
import app.anchor.ViewAnchor;
import app.overlay.CircleMarker;
import app.overlay.Marker;

/**
 * One item of a guide: laid over the activity, it dims the screen but for a circle around its
 * target, with the content text and a button that reads the dismiss text.
 */
public class GuideView extends FrameLayout {
    public final GuideSequence sequence;
    public final Anchor anchor;
    public final Marker marker;
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(GuideSequence sequence, View target, String content, String dismissText) {
        super(sequence.activity);
        this.sequence = sequence;
        this.anchor = new ViewAnchor(target);
        this.marker = new CircleMarker(anchor);
        // Widens the circle by 12 dp. At density 2.0 that is 24 px beyond the target.
        marker.setExtra((int) (12 * getResources().getDisplayMetrics().density));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // FrameLayout skips onDraw by default. Without this, neither the dimming nor the circle is
        // drawn.
        setWillNotDraw(false);
        // Taps outside the button are taken here, so the dimmed screen below stays untouched.
        setClickable(true);

        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(getContext());
        text.setText(content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        box.addView(text);
        Button button = new Button(getContext());
        button.setText(dismissText);
        button.setOnClickListener(v -> dismiss());
        box.addView(button);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void show() {
        // The target is laid out by now, so the circle takes its size from the target's bounds.
        marker.updateRadius(anchor);
        ((ViewGroup) sequence.activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        // The view is removed first. The sequence then counts the item and posts the next one.
        sequence.onDismissed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into its own layer lets the CLEAR paint erase only the dimming drawn here. This
        // leaves a see-through circle over the target.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Black at alpha 0xB3, about 70% opaque.
        canvas.drawColor(0xB3000000);
        int[] origin = new int[2];
        // Shifts the anchor's centre by this view's position in the window, to map it into this
        // canvas.
        getLocationInWindow(origin);
        Point center = anchor.getCenter();
        marker.draw(canvas, clearPaint, center.x - origin[0], center.y - origin[1]);
        canvas.restoreToCount(layer);
    }
}
