/*
 * Implements aq.a by passing pause-listener registration, pause and resume straight to the
 * matching Animator methods, which need API 19.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorPauseCompat implements aq.a {

    @Override
    public void e(Animator animation, AnimatorListenerAdapter listener) {
        animation.addPauseListener(listener);
    }

    @Override
    public void e(Animator animation) {
        animation.pause();
    }

    @Override
    public void a(Animator animation) {
        animation.resume();
    }

}
