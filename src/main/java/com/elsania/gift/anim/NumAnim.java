package com.elsania.gift.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

/**
 * Combo count pulse: the number grows to 1.7 times its size, shrinks below normal and settles.
 * Starting again cancels a pulse still running.
 */
public class NumAnim {

    private AnimatorSet mAnimator;

    public void start(TextView view) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.7f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.7f, 0.8f, 1f);
        mAnimator = new AnimatorSet();
        mAnimator.playTogether(scaleX, scaleY);
        mAnimator.setDuration(400);
        mAnimator.start();
    }
}
