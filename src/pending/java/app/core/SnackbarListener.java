/*
 * Animation listener bound to a transient bottom bar; its only work happens when an animation
 * ends, and the start and repeat callbacks do nothing. The lock block is empty, so it just waits
 * until no other thread holds that lock.
 */
package app.core;

import android.support.design.widget.BaseTransientBottomBar;
import android.view.animation.Animation;

import app.core.aq;

public final class SnackbarListener implements Animation.AnimationListener {
    final BaseTransientBottomBar bar;

    public SnackbarListener(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // creates the shared manager on first use and briefly takes its lock
        if (aq.c == null) {
            aq.c = new aq();
        }
        synchronized (aq.c.e) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
