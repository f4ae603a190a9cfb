/*
 * A constraint-layout row that inflates its own layout and fills one image view and two text
 * views. The values come from custom XML attributes at inflation time, or later from its three
 * setters.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;

public class ItemMarquee extends ConstraintLayout {

    /**
     * Namespace used to read the app's own custom attributes from the AttributeSet.
     */
    private final String NameSpace = "http://schemas.android.com/apk/res-auto";

    private ImageView marquee_bg;
    private TextView marquee_name;
    private TextView marquee_content;

    public ItemMarquee(Context context) {
        this(context, null);
    }

    public ItemMarquee(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMarquee(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before the lookups, since findViewById searches only
        // the children just attached.
        View.inflate(context, R.layout.item_home_page_marquee, this);
        marquee_bg = findViewById(R.id.marquee_charge_grade_bg);
        marquee_name = findViewById(R.id.marquee_charge_user_name);
        marquee_content = findViewById(R.id.marquee_charge_content);

        if (attrs != null) {
            // A resource-reference attribute arrives as text made of "@" followed by the numeric
            // id, so stripping the "@" leaves a parseable id. When attrs are given, marquee_bg
            // must be such a reference for parseInt to succeed.
            marquee_bg.setImageResource(Integer.parseInt(attrs.getAttributeValue(NameSpace, "marquee_bg")
                    .replace("@", "")));
            marquee_name.setText(attrs.getAttributeValue(NameSpace, "marquee_name"));
            marquee_content.setText(attrs.getAttributeValue(NameSpace, "marquee_content"));
        }

    }

    public void setMarquee_bg(Drawable drawable) {
        // Sets the background layer, while the constructor fills the image source, so both can
        // show at once.
        marquee_bg.setBackground(drawable);
    }

    public void setMarquee_name(String marqueeName) {
        marquee_name.setText(marqueeName);
    }

    public void setMarquee_content(CharSequence marqueeContent) {
        marquee_content.setText(marqueeContent);
    }
}
