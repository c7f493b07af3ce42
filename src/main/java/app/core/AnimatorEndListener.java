/*
 * Clears the holder's animator when an animation ends, but only if the holder still points at that
 * animation, so a newer animator stored meanwhile is kept.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEndListener extends AnimatorListenerAdapter {
    final AnimatorHolder holder;

    AnimatorEndListener(AnimatorHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (holder.animator == animation) {
            holder.animator = null;
        }
    }
}
