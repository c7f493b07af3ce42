/*
 * Lets a CoordinatorLayout child be dragged and flung vertically. Method a watches a gesture and
 * returns true once vertical movement passes the touch slop. Method d does the dragging and, on
 * release, the fling. Both share the slop, the active pointer, the last y, the dragging flag and
 * one velocity tracker. Drags go through scrollClamped within getMaxDragOffset and 0. A fling runs
 * on an OverScroller that FlingRunnable polls each animation frame until it stops, then calls
 * onFlingFinished. canDrag returns false here, so no drag starts unless a subclass overrides it.
 */
package app.core;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.ViewOffsetBehavior;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {

    /**
     * Holds the single pending fling; it is removed from the child before a new one is posted, so
     * two flings never run together.
     */
    private FlingRunnable flingRunnable;
    OverScroller scroller;

    private boolean isDragging;
    /**
     * -1 means no pointer is tracked, and ACTION_MOVE then does nothing until a qualifying
     * ACTION_DOWN records one.
     */
    private int activePointerId = -1;
    private int lastMotionY;
    /**
     * -1 marks the slop as unread; both handlers load it from ViewConfiguration on their first
     * event, since only the parent supplies a context.
     */
    private int touchSlop = -1;

    /**
     * Obtained on a qualifying ACTION_DOWN and recycled and nulled on up or cancel; every event in
     * between is added to it.
     */
    private VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Return {@code true} from this method to allow the user to drag this header view.
     *
     * @return {@code true} if the user can drag this
     */
    public boolean canDrag() {
        return false;
    }

    /**
     * Return the maximum offset, in pixels, that you can drag this view upwards.
     *
     * @param view the child view
     * @return the maximum number of pixels to drag upwards
     */
    public int getMaxDragOffset(V view) {
        // The lower bound for drags in d; a 200 px tall view gives -200.
        return -view.getHeight();
    }

    /**
     * Return the scroll range for a given child.
     *
     * @param view the child view to check
     * @return the scroll range, in pixels
     */
    public int getScrollRange(V view) {
        // d negates this to get the lowest y the fling may reach.
        return view.getHeight();
    }

    @Override
    public final boolean a(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // keep intercepting while a drag is in progress
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }

        int y;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts undragged; the pointer and tracker are only set up when
                // canDrag and parent.d(child, x, y) both hold.
                isDragging = false;
                final int x = (int) ev.getX();
                y = (int) ev.getY();
                if (canDrag() && parent.d(child, x, y)) {
                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }

                y = (int) ev.getY(pointerIndex);
                // With lastMotionY 100 and touchSlop 8, y 105 gives 5, no drag; y 110 gives 10, so
                // dragging starts and lastMotionY becomes 110.
                final int yDiff = Math.abs(y - lastMotionY);
                if (yDiff > touchSlop) {
                    isDragging = true;
                    lastMotionY = y;
                }
                break;
            }
        }

        // Added after the switch so the ACTION_DOWN that created the tracker is recorded too;
        // after up or cancel the tracker is null and this is skipped.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return isDragging;
    }

    @Override
    public final boolean d(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();

                // Any other ACTION_DOWN returns false at once, leaving the pointer, tracker and
                // slop state as they were.
                if (parent.d(child, x, y) && canDrag()) {
                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // 1000 makes the velocity pixels per second, as the fling expects.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    int minOffset = -getScrollRange(child);

                    // A new release cancels any fling still running on this child.
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }

                    scroller.fling(
                            0, d(), // curr
                            0, Math.round(yvel), // velocity.
                            0, 0, // x
                            minOffset, 0); // y

                    // If the scroller has nothing to compute the fling ends at once and
                    // onFlingFinished is called directly.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        ViewAnimations.postOnAnimation(child, flingRunnable);
                    } else {
                        onFlingFinished(parent, child);
                    }
                }
                //$FALL-THROUGH$
            case MotionEvent.ACTION_CANCEL: {
                // Reached by both ACTION_UP, through the fall-through, and ACTION_CANCEL, so
                // either ends the gesture with the tracker released.
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // Positive when the finger moves up.
                int dy = lastMotionY - y;

                // Subtracting the slop keeps the view from jumping by it: lastMotionY 100, y 88,
                // slop 8 gives dy 12, reduced to 4.
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }

                if (isDragging) {
                    lastMotionY = y;
                    scrollClamped(parent, child, getCurrentOffset() - dy, getMaxDragOffset(child), 0);
                }
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // Every event after a qualifying ACTION_DOWN counts as handled, even moves below the slop.
        return true;
    }

    public int scrollClamped(CoordinatorLayout parent, V header, int newOffset,
                             int minOffset, int maxOffset) {
        final int curOffset = d();
        int consumed = 0;

        // Nothing moves when minOffset is 0 or the current value lies outside the range. With min
        // -200, max 0, current -50 and new -250, the value clamps to -200 and 150 is returned.
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            // If we have some scrolling range, and we're currently within the min and max
            // offsets, calculate a new offset
            newOffset = newOffset < minOffset ? minOffset : newOffset > maxOffset ? maxOffset : newOffset;
            if (curOffset != newOffset) {
                a_(newOffset);
                // Update how much dy we have consumed
                consumed = curOffset - newOffset;
            }
        }

        return consumed;
    }

    public int getCurrentOffset() {
        return d();
    }

    public void onFlingFinished(CoordinatorLayout parent, V layout) {
        // Do nothing by default.
    }

    final class FlingRunnable implements Runnable {
        private final CoordinatorLayout parent;
        private final V view;

        FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parent = parent;
            view = layout;
        }

        @Override
        public final void run() {
            // The view or scroller can be null here, so the frame is skipped.
            if (view == null || scroller == null) {
                // There is no view or OverScroller so just skip
                return;
            }

            if (scroller.computeScrollOffset()) {
                // The scroller already bounds the fling, so the widest limits are passed;
                // Integer.MIN_VALUE is not 0, so the range check still applies.
                scrollClamped(parent, view, scroller.getCurrY(), Integer.MIN_VALUE,
                        Integer.MAX_VALUE);
                // Reposts itself each frame until computeScrollOffset returns false.
                ViewAnimations.postOnAnimation(view, this);
            } else {
                onFlingFinished(parent, view);
            }
        }
    }
}
