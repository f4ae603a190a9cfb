/*
 * Adds scaling to the colour-changing tab title. onEnter and onLeave receive the transition
 * progress and scale the title linearly between MIN_SCALE and full size.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that also grows while it becomes selected and shrinks while it is left.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a title that is fully left; a selected title is at scale 1.
     */
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ScaleTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: enterPercent 0.5 gives 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
        setScaleY(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 keeps scale 1, 1 reaches 0.75, and 0.5 gives 0.875.
        setScaleX(1f + (MIN_SCALE - 1f) * leavePercent);
        setScaleY(1f + (MIN_SCALE - 1f) * leavePercent);
    }
}
