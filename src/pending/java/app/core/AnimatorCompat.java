/*
 * The implementation is fixed once, when the class loads: SDK 19 or newer gets AnimatorPauseCompat
 * and older levels get AnimatorCompatLegacy. Every static method forwards to that single instance.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;

import app.core.bO;

/**
 * Delegates animator operations to an implementation chosen by the SDK level.
 */
final class AnimatorCompat {

    private static AnimationListener IMPL;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            IMPL = new AnimatorPauseCompat();
        } else {
            IMPL = new AnimatorCompatLegacy();
        }
    }

    static void setListener(ObjectAnimator animator, bO.a animationListener) {
        IMPL.attach(animator, animationListener);
    }

    static void clearListeners(Animator animator) {
        // clearListeners forwards to the implementation's onAnimationEnd, and start below forwards
        // to onAnimationStart.
        IMPL.onAnimationEnd(animator);
    }

    static void start(Animator animator) {
        IMPL.onAnimationStart(animator);
    }
}
