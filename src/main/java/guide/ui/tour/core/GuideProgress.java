package guide.ui.tour.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many items of the guide with this id were acknowledged, kept in SharedPreferences across
 * launches; FINISHED once all were.
 */
public class GuideProgress {
    public static final int FINISHED = -1;

    public final SharedPreferences preferences;
    public final String id;

    public GuideProgress(Context context, String id) {
        this.preferences = context.getSharedPreferences("guide_progress", Context.MODE_PRIVATE);
        this.id = id;
    }

    public int get() {
        // An id never saved reads 0, so the guide starts at its first item. FINISHED is -1, so it
        // can never equal a count.
        return preferences.getInt(id, 0);
    }

    public void set(int position) {
        preferences.edit().putInt(id, position).apply();
    }
}
