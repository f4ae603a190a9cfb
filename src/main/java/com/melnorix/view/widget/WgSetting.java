/*
 * Builds its three children in code rather than from a layout file: a title that takes the spare
 * width, a grey value text, and a switch. The switch stays hidden until setCheck or
 * setOnCheckedChangeListener shows it. Sizes are given in dp and scaled by the display density,
 * and the title is read from android:text in the layout.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Settings row: a title (from android:text) on the left, a value text on the right, and a switch
 * that appears once the row is used as an on/off setting.
 */
public class WgSetting extends LinearLayout {

    private final TextView vTitle;
    private final TextView vSubTitle;
    private final SwitchCompat vSwitch;

    public WgSetting(Context context) {
        this(context, null);
    }

    public WgSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding and minimum height are 15 and 50 dp converted to pixels; at density 2 they
        // become 30 and 100 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight((int) (50 * density));

        vTitle = new TextView(context);
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        vTitle.setTextColor(0xFF333333);
        // Width 0 with weight 1 makes the title fill the room the value text and switch leave,
        // which pushes those two to the right edge.
        addView(vTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        vSubTitle = new TextView(context);
        vSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        vSubTitle.setTextColor(0xFF999999);
        addView(vSubTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        vSwitch = new SwitchCompat(context);
        vSwitch.setVisibility(GONE);
        addView(vSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // attrs is null when the one-argument constructor is used. With the one-element array,
        // index 0 is android:text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            vTitle.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setSubTitle(String subTitle) {
        vSubTitle.setText(subTitle);
    }

    public void setCheck(boolean check) {
        vSwitch.setVisibility(VISIBLE);
        vSwitch.setChecked(check);
    }

    /**
     * Reads the switch even while it is hidden, so it returns false until setCheck sets it.
     */
    public boolean isCheck() {
        return vSwitch.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // SwitchCompat reports changes made by setChecked as well, so a later setCheck call also
        // reaches this listener.
        vSwitch.setVisibility(VISIBLE);
        vSwitch.setOnCheckedChangeListener(listener);
    }
}
