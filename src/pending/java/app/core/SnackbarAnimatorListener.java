/*
 * Animator listener bound to one bar and an offset, calling into the bar when an animation starts
 * and again when it ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.widget.BaseTransientBottomBar;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {

	final BaseTransientBottomBar bar;
	final int bottomOffset;

	SnackbarAnimatorListener(BaseTransientBottomBar bar, int bottomOffset) {
		this.bar = bar;
		this.bottomOffset = bottomOffset;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		BaseTransientBottomBar.d(this.bar).b();
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		this.bar.d();
	}
}
