// Stand-in for ViewAnimator (com.github.florent37.viewanimator) written from the app's calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained property animation of one view: ViewAnimator.animate(view).scale(...).alpha(...)
 * .duration(ms).start(). All properties run together in one animator, each through the given
 * values; repeatCount/repeatMode apply to the whole run.
 */
public class ViewAnimator {

    public static final int INFINITE = ValueAnimator.INFINITE;
    public static final int RESTART = ValueAnimator.RESTART;

    private final View mView;
    private final List<PropertyValuesHolder> mValues = new ArrayList<>();
    private long mDuration = 300;
    private long mStartDelay;
    private int mRepeatCount;
    private int mRepeatMode = RESTART;
    private AnimationListener.Start mStartListener;
    private AnimationListener.Stop mStopListener;
    private ObjectAnimator mAnimator;

    private ViewAnimator(View view) {
        mView = view;
    }

    /**
     * Here the chain methods and start live on ViewAnimator itself, while the library's animate
     * returns an AnimationBuilder whose start yields the ViewAnimator.
     */
    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /** Scales x and y together through the given values. */
    public ViewAnimator scale(float... scale) {
        mValues.add(PropertyValuesHolder.ofFloat(View.SCALE_X, scale));
        mValues.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
        return this;
    }

    public ViewAnimator alpha(float... alpha) {
        mValues.add(PropertyValuesHolder.ofFloat(View.ALPHA, alpha));
        return this;
    }

    public ViewAnimator translationX(float... x) {
        mValues.add(PropertyValuesHolder.ofFloat(View.TRANSLATION_X, x));
        return this;
    }

    /** Alpha from 0 to 1. */
    public ViewAnimator fadeIn() {
        return alpha(0f, 1f);
    }

    /** Alpha from 1 to 0. */
    public ViewAnimator fadeOut() {
        return alpha(1f, 0f);
    }

    public ViewAnimator duration(long duration) {
        mDuration = duration;
        return this;
    }

    public ViewAnimator startDelay(long startDelay) {
        mStartDelay = startDelay;
        return this;
    }

    public ViewAnimator repeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
        return this;
    }

    public ViewAnimator repeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        return this;
    }

    public ViewAnimator onStart(AnimationListener.Start startListener) {
        mStartListener = startListener;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        mStopListener = stopListener;
        return this;
    }

    /** Builds and starts the animator. */
    public ViewAnimator start() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mView,
                mValues.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(mDuration);
        animator.setStartDelay(mStartDelay);
        animator.setRepeatCount(mRepeatCount);
        animator.setRepeatMode(mRepeatMode);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mStartListener != null) {
                    mStartListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mStopListener != null) {
                    mStopListener.onStop();
                }
            }
        });
        animator.start();
        mAnimator = animator;
        return this;
    }

    /** Stops the started animation where it is. */
    public void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
