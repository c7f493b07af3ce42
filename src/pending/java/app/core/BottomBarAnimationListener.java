/*
 * Animation listener bound to one bottom bar and an int event; it acts only when the animation
 * ends, calling the bar's d, while start and repeat callbacks do nothing.
 */
package app.core;

import android.support.design.widget.BaseTransientBottomBar;
import android.view.animation.Animation;

public final class BottomBarAnimationListener implements Animation.AnimationListener {
    BottomBarAnimationListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs once per finished animation.
        bar.d();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
    final BaseTransientBottomBar bar;
    final int event;
}
