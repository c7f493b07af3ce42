/*
 * Runs when the height collapse finishes. It reports the dismissal to the owner's callback with
 * its token, then restores full alpha, zero translation and the earlier height.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class DismissEndListener extends AnimatorListenerAdapter {
    final SwipeDismissTouchListener owner;
    final int height;
    final ViewGroup.LayoutParams params;

    DismissEndListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams params, int height) {
        this.owner = owner;
        this.params = params;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Notify the callback, then reset view presentation
        owner.callback.onDismiss(owner.view, owner.token);
        owner.view.setAlpha(1f);
        owner.view.setTranslationX(0);
        // The height was captured before the collapse began, so the reused view returns to full
        // size.
        params.height = height;
        owner.view.setLayoutParams(params);
    }
}
