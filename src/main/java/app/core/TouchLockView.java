/*
 * ViewPager whose swiping can be switched off. When touchDisabled is set, both the intercept and
 * touch handlers return false, so the pager never takes the gesture and its pages still get their
 * own touches.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchLockView extends ViewPager {
    private boolean touchDisabled;

    public TouchLockView(Context context) {
        super(context);
    }

    public TouchLockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so a disabled pager never passes the event to ViewPager at all.
        return !this.touchDisabled && super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.touchDisabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Returns this so the call can be chained.
     */
    public TouchLockView setTouchDisabled(boolean disabled) {
        this.touchDisabled = disabled;
        return this;
    }
}
