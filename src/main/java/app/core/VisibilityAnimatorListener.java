/*
 * Completes a ToggleTextClickListener fade by setting the label's visibility when the animation
 * ends: visible after a fade-in, gone after a fade-out. It reads the label through the toggle, so
 * it acts on the same view the click animated.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final ToggleTextClickListener toggle;
    final boolean visible;
    VisibilityAnimatorListener(ToggleTextClickListener toggle, boolean visible) {
        this.toggle = toggle;
        this.visible = visible;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        toggle.label.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
