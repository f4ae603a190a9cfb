/*
 * Builds all the bar's views in code, with no layout file: a FrameLayout holds three children
 * placed by gravity, so the title stays centered over the whole bar however wide the side bars
 * are. The constructor makes this view the click listener of all three, and onClick maps the
 * clicked child back to its index. Subclasses can restyle or fill the protected child views after
 * construction.
 */
package lib.frame.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Title bar with a back button on the left (index 1), a title in the middle (index 2) and an
 * optional icon and text on the right (index 3). A click reports its index to the listener;
 * without a listener the back button goes back. The title can come from android:text.
 */
public class WgActionBarBase extends FrameLayout implements View.OnClickListener {

    public interface OnWgActionBarBaseListener {
        void onActionBarClick(int index);
    }

    public static final int BAR_LEFT = 1;
    public static final int BAR_TITLE = 2;
    public static final int BAR_RIGHT = 3;

    protected LinearLayout vLeftBar;
    protected ImageView vLeftImg;
    protected TextView vTitle;
    protected LinearLayout vRightBar;
    protected ImageView vRightImg;
    protected TextView vRightText;

    private OnWgActionBarBaseListener mListener;

    public WgActionBarBase(Context context) {
        this(context, null);
    }

    public WgActionBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        setMinimumHeight(dp(48));

        vLeftBar = new LinearLayout(context);
        vLeftBar.setGravity(Gravity.CENTER_VERTICAL);
        vLeftBar.setPadding(pad, 0, pad, 0);
        vLeftImg = new ImageView(context);
        vLeftImg.setImageDrawable(AppCompatResources.getDrawable(context,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        vLeftBar.addView(vLeftImg);
        addView(vLeftBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        vTitle = new TextView(context);
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        vTitle.setTextColor(0xFF333333);
        vTitle.setSingleLine();
        vTitle.setGravity(Gravity.CENTER);
        // The title is WRAP_CONTENT and single-line with nothing limiting its width, so a long
        // title can run under the side bars in this FrameLayout.
        addView(vTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        vRightBar = new LinearLayout(context);
        vRightBar.setGravity(Gravity.CENTER);
        vRightBar.setPadding(pad, 0, pad, 0);
        vRightImg = new ImageView(context);
        vRightImg.setVisibility(GONE);
        vRightBar.addView(vRightImg);
        vRightText = new TextView(context);
        vRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        vRightText.setTextColor(0xFF333333);
        vRightBar.addView(vRightText);
        addView(vRightBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            // Reads only android:text from the layout tag; the TypedArray is recycled right after,
            // as the API requires.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            vTitle.setText(a.getText(0));
            a.recycle();
        }

        vLeftBar.setOnClickListener(this);
        vTitle.setOnClickListener(this);
        vRightBar.setOnClickListener(this);
    }

    private int dp(int value) {
        // Adds 0.5 before the int cast to round to nearest: dp(12) at density 2.75 is 33.0 + 0.5 =
        // 33.5, cast to 33; at density 1.5 it is 18.5, cast to 18.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnWgActionBarBaseListener(OnWgActionBarBaseListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the three children carry this listener, so any view that is neither the left bar
        // nor the title counts as the right bar.
        int index = v == vLeftBar ? BAR_LEFT : v == vTitle ? BAR_TITLE : BAR_RIGHT;
        // A listener gets every click, the left one included, so setting one turns off the
        // built-in back action; without one, a left click goes back only when the context is
        // itself an Activity.
        if (mListener != null) {
            mListener.onActionBarClick(index);
        } else if (index == BAR_LEFT && getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }
}
