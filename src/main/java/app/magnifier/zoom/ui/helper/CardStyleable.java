package app.magnifier.zoom.ui.helper;

import com.valletia.glass.zoom.picture.R;

/**
 * The MyCardView attributes of res/values/attrs.xml: index 0 the background, 1 the icon, 2 the
 * title.
 */
public final class CardStyleable {
    public static final int[] MyCardView = R.styleable.MyCardView;
}
