/*
 * Animator listener that moves the bar's a_2 view vertically as an integer animation runs. When
 * BaseTransientBottomBar.e() is true it passes the change since the previous frame to fa.e;
 * otherwise it sets the absolute translation. lastTranslation starts at 0, so values 0, 40 and 100
 * pass changes of 0, 40 and 60.
 */
package app.core;

import android.animation.ValueAnimator;
import android.support.design.widget.BaseTransientBottomBar;

import app.core.fa;

public final class SnackbarAnimationListener
    implements ValueAnimator.AnimatorUpdateListener {

  final BaseTransientBottomBar bar;

  private int lastTranslation;

  SnackbarAnimationListener(BaseTransientBottomBar bar) {
    this.bar = bar;
    lastTranslation = 0;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    // The animator must produce Integer values, or this cast throws ClassCastException.
    int translationY = (Integer)animator.getAnimatedValue();

    if (BaseTransientBottomBar.e()) {
      fa.e(bar.a_2, translationY - lastTranslation);
    } else {
      bar.a_2.setTranslationY(translationY);
    }

    lastTranslation = translationY;
  }
}
