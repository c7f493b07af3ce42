/*
 * Groups state for queued ValueAnimator runs: the AnimatorItems, the active item and animator, and
 * one end listener.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

final class AnimatorHolder {
    final ArrayList<AnimatorItem> animators;
    AnimatorItem currentItem;
    ValueAnimator animator;
    final Animator.AnimatorListener listener;

    AnimatorHolder() {
        animators = new ArrayList<AnimatorItem>();
        currentItem = null;
        animator = null;
        // The listener is bound to this holder once here and, being final, stays the same for the
        // holder's life.
        listener = new AnimatorEndListener(this);
    }

    static final class AnimatorItem {
        final int[] values;
        final ValueAnimator itemAnimator;

        AnimatorItem(final int[] values, final ValueAnimator itemAnimator) {
            this.values = values;
            this.itemAnimator = itemAnimator;
        }
    }
}
