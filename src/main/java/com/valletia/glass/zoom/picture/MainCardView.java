/*
 * Card view that inflates one layout with a title, an icon and a container, and fills them from
 * the MyCardView attributes cardTitle, cardIcon and cardBackground. The code-only constructor
 * inflates the same layout and looks up the same views but applies no attributes, so the layout's
 * defaults stay.
 */
package com.valletia.glass.zoom.picture;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainCardView extends LinearLayout {
    public MainCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LinearLayout container;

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

    /**
     * Attributes not set in XML come back as null, which clears the title text, the icon and the
     * container background.
     */
    public final void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_view_enhancement_option, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyCardView);
        title = findViewById(R.id.option_name);
        icon = findViewById(R.id.option_image);
        title.setText(a.getString(R.styleable.MyCardView_cardTitle));
        container =findViewById(R.id.passwordProtectedPDF);
        icon.setImageDrawable(a.getDrawable(R.styleable.MyCardView_cardIcon));
        container.setBackground(a.getDrawable(R.styleable.MyCardView_cardBackground));
        // Recycled only after the last attribute is read; the TypedArray must not be used after
        // this.
        a.recycle();
    }
}
