/*
 * On each frame of a ValueAnimator, forwards the animated value, together with the coordinator and
 * app bar, to the behavior's method d, passing Integer.MIN_VALUE and Integer.MAX_VALUE as the last
 * two arguments.
 */
package app.core;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public final class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {

    final AppBarLayout.Behavior behavior;
    final CoordinatorLayout coordinator;
    final AppBarLayout appBar;

    public AppBarOffsetListener(
            final AppBarLayout.Behavior behavior,
            final CoordinatorLayout coordinator,
            final AppBarLayout appBar){

        this.behavior = behavior;
        this.coordinator = coordinator;
        this.appBar = appBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires an animator producing Integer values, such as one from
        // ValueAnimator.ofInt; any other animator throws ClassCastException here.
        behavior.d(
                coordinator,
                appBar,
                (Integer) animator.getAnimatedValue(),
                Integer.MIN_VALUE,
                Integer.MAX_VALUE);
    }
}
