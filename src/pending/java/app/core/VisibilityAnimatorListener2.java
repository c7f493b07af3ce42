/*
 * Animator listener tied to an af owner: on start it calls owner.n.e(0, hideOnEnd), and at the end
 * of an uncancelled run it calls owner.n.e again with 8 or 4.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core.af;

public final class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
    final af.d listener;
    final af owner;
    final boolean hideOnEnd;
    /**
     * Reset on every start, so a cancel from an earlier run does not block the end call of the
     * next run.
     */
    private boolean cancelled;

    public VisibilityAnimatorListener2(af owner) {
        super();
        this.owner = owner;
        // The only constructor fixes hideOnEnd to false, so the end call passes 4.
        this.hideOnEnd = false;
        this.listener = null;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

        this.owner.n.e(0, this.hideOnEnd);
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        // Animator calls onAnimationEnd after onAnimationCancel too; owner.d is reset in both
        // cases, but n.e runs only when the animation was not cancelled.
        this.owner.d = 0;
        if(!this.cancelled) {
            this.owner.n.e(this.hideOnEnd ? 8 : 4, this.hideOnEnd);
        }

    }

}
