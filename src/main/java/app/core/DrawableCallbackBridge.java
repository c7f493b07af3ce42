/*
 * Drawable.Callback that forwards invalidate, schedule and unschedule requests from a child
 * drawable to the owner drawable's own self methods, so the owner's callback receives them.
 */
package app.core;

import android.graphics.drawable.Drawable;

class DrawableCallbackBridge implements Drawable.Callback {

    final Drawable owner;

    DrawableCallbackBridge(Drawable owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The who argument is ignored; every request acts on owner.
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who,
                                 Runnable what,
                                 long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who,
                                   Runnable what) {
        owner.unscheduleSelf(what);
    }
}
