package guide.ui.tour.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows its items one after another; with an id, the progress is kept so that the guide resumes at
 * the next item and, once finished, stays hidden.
 */
public class GuideSequence {
    public final Activity activity;
    public GuideConfig config = new GuideConfig();
    public final boolean singleUse;
    public final GuideProgress progress;
    /** How many items were already acknowledged. */
    public int position = 0;
    /** The items not yet shown. */
    public final Queue<GuideView> queue = new LinkedList<>();

    public GuideSequence(Activity activity, String id) {
        this.activity = activity;
        this.singleUse = id != null;
        // progress is null without an id, so every use of it must stay behind singleUse.
        this.progress = singleUse ? new GuideProgress(activity, id) : null;
    }

    public void addItem(View target, String content, String dismissText) {
        queue.add(new GuideView(this, target, content, dismissText));
    }

    /** Takes the next item off the queue and shows it after the configured delay. */
    public void showNextItem() {
        GuideView item = queue.poll();
        if (item != null) {
            // show() is posted to the main looper, so views are added on the UI thread after
            // config.delay. An empty queue posts nothing, which ends the guide.
            new Handler(Looper.getMainLooper()).postDelayed(item::show, config.delay);
        }
    }

    /** Counts the dismissed item and moves on to the next one. */
    public void onDismissed() {
        position++;
        if (singleUse) {
            // After the last dismissal the queue is empty, so FINISHED is stored in place of the
            // count. Earlier dismissals store the count.
            progress.set(queue.isEmpty() ? GuideProgress.FINISHED : position);
        }
        showNextItem();
    }
}
