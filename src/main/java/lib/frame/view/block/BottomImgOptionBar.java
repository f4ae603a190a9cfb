package lib.frame.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Bottom tab bar: one icon-over-title tab per entry. The selected tab shows its pressed icon and
 * text style, the others their normal ones. A tap selects the tab and tells the listener.
 */
public class BottomImgOptionBar extends LinearLayout {

    public interface OnBottomOptionBarListener {
        void onBottomOptionBarClick(int position);
    }

    private int[] mTitles;
    private int[] mNormalIcons;
    private int[] mPressedIcons;
    private int mNormalStyle;
    private int mPressedStyle;
    private int mPosition = 0;
    private OnBottomOptionBarListener mListener;

    public BottomImgOptionBar(Context context) {
        this(context, null);
    }

    public BottomImgOptionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Titles (string ids), icons and text style of the tabs when not selected.
     */
    public void initNormal(int[] titles, int[] icons, int textStyle) {
        mTitles = titles;
        mNormalIcons = icons;
        mNormalStyle = textStyle;
        buildTabs();
    }

    /**
     * Titles (string ids), icons and text style of the selected tab.
     */
    public void initPressed(int[] titles, int[] icons, int textStyle) {
        mTitles = titles;
        mPressedIcons = icons;
        mPressedStyle = textStyle;
        buildTabs();
    }

    public void setOnBottomOptionBarListener(OnBottomOptionBarListener listener) {
        mListener = listener;
    }

    /**
     * Shows the tab at position as selected, without telling the listener.
     */
    public void setPosition(int position) {
        mPosition = position;
        updateTabs();
    }

    private void buildTabs() {
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(context));
            TextView title = new TextView(context);
            title.setText(mTitles[i]);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> {
                setPosition(position);
                if (mListener != null) {
                    mListener.onBottomOptionBarClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mPosition;
            int[] icons = selected && mPressedIcons != null ? mPressedIcons : mNormalIcons;
            if (icons == null) {
                icons = mPressedIcons;
            }
            ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            int style = selected ? mPressedStyle : mNormalStyle;
            if (style != 0) {
                TextViewCompat.setTextAppearance((TextView) tab.getChildAt(1), style);
            }
            tab.setSelected(selected);
        }
    }
}
