package com.valletia.glass.zoom.picture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.magnifier.zoom.ui.helper.CardStyleable;

/**
 * Card with a title, an icon and a background, taken from the MyCardView styled attributes.
 */
public class MainCardView extends LinearLayout {
    public MainCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LinearLayout container;

    /**
     * A card built in code gets no styled attributes, so the title, icon and background stay as in
     * the layout.
     */
    public MainCardView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_view_enhancement_option, this);
        title = findViewById(R.id.option_name);
        icon = findViewById(R.id.option_image);
        container = findViewById(R.id.passwordProtectedPDF);
    }

    public MainCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TextView title;

    public ImageView icon;

    public final void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_view_enhancement_option, this);
        // Indices used below refer to the MyCardView attribute array: 0 background, 1 icon, 2
        // title.
        TypedArray a = getContext().obtainStyledAttributes(attrs, CardStyleable.MyCardView);
        title = findViewById(R.id.option_name);
        icon = findViewById(R.id.option_image);
        title.setText(a.getString(2));
        container =findViewById(R.id.passwordProtectedPDF);
        Drawable drawable = a.getDrawable(1);
        icon.setImageDrawable(drawable);
        // A missing attribute gives a null drawable, which removes the background.
        container.setBackground(a.getDrawable(0));
        // The TypedArray must not be used after recycle.
        a.recycle();
    }
}
