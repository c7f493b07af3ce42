/*
 * Lets a view be dragged sideways and thrown off, then shrinks its height and reports the
 * dismissal. onTouch follows a gesture from down to up or cancel. A horizontal drag past the slop
 * starts swiping, which moves and fades the view; on release the view slides out or springs back.
 * A dismissal chains through CollapseEndListener to animateCollapse, whose listeners shrink the
 * height, call the callback and restore the view. view, token and callback stay package-visible
 * for those listeners.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A {@link View.OnTouchListener} that lets a single view be swiped sideways to dismiss it. Once
 * swiped away, the view's height collapses and the {@link Callback} is told about the dismissal.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
    public interface Callback {
        boolean canDismiss(Object token);
        void onDismiss(View view, Object token);
    }

    private final int maxFlingVelocity;

    // Fixed properties
    final View view;
    final Object token;
    final Callback callback;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final long animationDuration;

    // Transient properties
    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;
    private float translationOffset;
    private int viewWidth = 1;
    private int swipeSlop;

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given view.
     *
     * @param view     The view that can be swiped away.
     * @param token    An object handed back to the callback.
     * @param callback Asked whether the view may be dismissed and told once it has been.
     */
    public SwipeDismissTouchListener(
            View view,
            Object token,
            Callback callback) {

        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum, so a throw must be fast to count; a minimum of 50
        // becomes 800.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() << 4;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        this.view = view;
        this.token = token;
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // offset because the view is translated during swipe
        motionEvent.offsetLocation(translationOffset, 0);

        // Width is re-read until the view reports at least 2 px; starting at 1 keeps the alpha
        // division off zero.
        if (viewWidth < 2) {
            viewWidth = this.view.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                // Only a dismissable token gets a VelocityTracker; without one, move, up and
                // cancel ignore the gesture. Returning false keeps the view's own press handling
                // running.
                if (callback.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                }
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    float deltaX = motionEvent.getRawX() - downX;
                    velocityTracker.addMovement(motionEvent);
                    // Units of 1000 give pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // A drag beyond half the width dismisses in the drag direction; width 400 and
                    // deltaX -230 slides left. Otherwise a fling counts if its speed is in range,
                    // beats the vertical speed and agrees with the drag.
                    if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                               && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
                        // dismiss only if flinging in the same direction as dragging
                        dismiss = (velocityX < 0) == (deltaX < 0);
                        dismissRight = velocityTracker.getXVelocity() > 0;
                    }
                    // Dismissal slides a full width and fades out, then starts the collapse. A
                    // short swipe animates back; a tap with no swipe leaves the view alone.
                    if (dismiss) {
                        // dismiss
                        this.view.animate()
                                .translationX(dismissRight ? viewWidth : -viewWidth)
                                .alpha(0)
                                .setDuration(animationDuration)
                                .setListener(new CollapseEndListener(SwipeDismissTouchListener.this));
                    } else if (swiping) {
                        // cancel
                        this.view.animate()
                                .translationX(0)
                                .alpha(1)
                                .setDuration(animationDuration)
                                .setListener(null);
                    }
                    // Clearing these readies the listener for the next gesture.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    translationOffset = 0;
                    downX = 0;
                    downY = 0;
                    swiping = false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A swipe starts when horizontal travel passes the slop and vertical travel is
                // under half of it: slop 16, deltaX 30 and deltaY 12 qualify, since 12 < 15.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // Subtracting this signed slop lets the view start from zero instead of
                    // jumping.
                    swipeSlop = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Stops the parent from taking over the rest of the gesture.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // A cancel copy makes the view drop its pressed state.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    translationOffset = deltaX;
                    this.view.setTranslationX(deltaX - swipeSlop);
                    // Alpha falls linearly to 0 at half the width; deltaX 100 on width 400 gives
                    // 0.5.
                    this.view.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // A cancel always springs back and clears the same state as an up.
                this.view.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(animationDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationOffset = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }
        }

        return false;
    }

    /**
     * Animates the height from its current value down to 1 px. Both listeners share lp, which
     * DismissEndListener restores to originalHeight.
     */
    final void animateCollapse() {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new DismissEndListener(this, lp, originalHeight));
        animator.addUpdateListener(new CollapseUpdateListener(this, lp));
        animator.start();
    }
}
