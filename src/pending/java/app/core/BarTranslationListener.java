/*
 * Applies each animated integer value to bar.a_2 in one of two ways, chosen on every frame by
 * BaseTransientBottomBar.e(). The value is applied either as a relative vertical offset equal to
 * the change since the last value, or as an absolute Y translation.
 */
package app.core;

import android.animation.ValueAnimator;
import android.support.design.widget.BaseTransientBottomBar;

/**
 * Moves the bar's view along with the animated value.
 */
public final class BarTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    private int lastTranslation;
    final BaseTransientBottomBar bar;
    final int target;

    public BarTranslationListener(BaseTransientBottomBar bar, final int target) {
        this.bar = bar;
        this.target = target;
        // Starting from target makes the first relative step the distance from target. With target
        // 100 and a first value of 80, the view moves by -20.
        lastTranslation = this.target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int currentAnimatedIntValue = (int) animator.getAnimatedValue();
        if (BaseTransientBottomBar.e()) {
            ViewCompat2.offsetVertically(bar.a_2, currentAnimatedIntValue - lastTranslation);
        } else {
            bar.a_2.setTranslationY(currentAnimatedIntValue);
        }
        // The value is recorded in both branches, so a later relative step is measured from the
        // last applied value.
        lastTranslation = currentAnimatedIntValue;
    }
}
