package guide.ui.tour.core;

/**
 * Settings shared by the items of a guide.
 */
public class GuideConfig {
    /** Milliseconds before an item shows. */
    public long delay = 0L;
}
