/*
 * Replaces the platform switch drawing entirely: onMeasure picks a default size and onDraw paints
 * the track and thumb from the checked state with no animation, so the thumb jumps between the
 * ends. Toggling comes from CompoundButton's click handling; setChecked is overridden only to
 * force the redraw.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

/**
 * On/off switch drawn as a rounded track with a round thumb; a click toggles it. The track color
 * follows the checked state through the back color list.
 */
public class WgSwitchButton extends CompoundButton {

    /**
     * The first matching state set wins: checked gives the first color, and the empty set matches
     * every other state and gives the second.
     */
    private ColorStateList mBackColor = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
            new int[]{0xFF4CD964, 0xFFDDDDDD});
    private int mThumbColor = 0xFFFFFFFF;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public WgSwitchButton(Context context) {
        this(context, null);
    }

    public WgSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    public void setBackColor(ColorStateList backColor) {
        mBackColor = backColor;
        invalidate();
    }

    public void setThumbColorRes(int colorRes) {
        mThumbColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 50x30 dp unless the parent's measure spec forces or caps the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the track height as corner radius gives round ends, and the thumb shares that
        // radius.
        float r = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mBackColor.getColorForState(getDrawableState(), mBackColor.getDefaultColor()));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // The thumb sits inside the track by a twelfth of its height: h = 30 gives r = 15, inset
        // 2.5 and thumb radius 12.5.
        float inset = h / 12f;
        float cx = isChecked() ? left + w - r : left + r;
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(cx, top + r, r - inset, mPaint);
    }
}
