/*
 * Starts the height-collapse step of a swipe dismissal once the slide-and-fade animation ends, by
 * calling the owner's animateCollapse.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CollapseEndListener extends AnimatorListenerAdapter {
    final SwipeDismissTouchListener owner;

    CollapseEndListener(SwipeDismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animateCollapse();
    }
}
