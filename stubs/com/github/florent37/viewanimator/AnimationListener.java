// Stand-in for ViewAnimator (com.github.florent37.viewanimator) written from the app's calls.
package com.github.florent37.viewanimator;

/**
 * Callbacks of a ViewAnimator run.
 */
public interface AnimationListener {

    /** Called when the animation starts. */
    interface Start {
        void onStart();
    }

    /** Called when the animation ends. */
    interface Stop {
        void onStop();
    }
}
