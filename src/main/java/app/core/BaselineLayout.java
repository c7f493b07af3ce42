/*
 * Stacks its children in one cell, centering each one horizontally and shifting each one
 * vertically so that every child reporting a baseline sits on a shared baseline. onMeasure
 * computes that baseline as the largest child baseline and stores it in the baseline field.
 * onLayout and getBaseline then read that field, so layout relies on a measure pass having run
 * first.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BaselineLayout extends ViewGroup {
    /**
     * Offset of the shared baseline from the top; starts at -1 and is set during measure when a
     * child reports a baseline.
     */
    private int baseline = -1;

    public BaselineLayout(Context context) {
        super(context, null, 0);
    }

    public BaselineLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public BaselineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int above = -1;
        int below = -1;
        int childState = 0;
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int childBaseline = child.getBaseline();
                if (childBaseline != -1) {
                    // above tracks the tallest part above the baseline and below the deepest part
                    // under it; for example, children with baseline 20 and height 30 and with
                    // baseline 15 and height 40 give above 20 and below 25.
                    above = Math.max(above, childBaseline);
                    below = Math.max(below, child.getMeasuredHeight() - childBaseline);
                }
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
        if (above != -1) {
            int paddingBottom = this.getPaddingBottom();
            // With those numbers and no bottom padding, height becomes max(40, 20 + 25) = 45,
            // because aligning the baselines pushes the second child down by 5.
            maxHeight = Math.max(maxHeight, above + Math.max(below, paddingBottom));
            this.baseline = above;
        }
        maxHeight = Math.max(maxHeight, this.getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, this.getSuggestedMinimumWidth());
        maxWidth = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
        // The combined child state is shifted into the height position so that a too-small state
        // is reported for height as well as width.
        maxHeight = resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
        this.setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childTop;
        int count = this.getChildCount();
        int paddingLeft = this.getPaddingLeft();
        int width = r - l - this.getPaddingRight() - paddingLeft;
        int paddingTop = this.getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Uses integer centering: with 101 pixels of free width and a child 50 wide, the
                // child starts 25 pixels after the left padding.
                int childLeft = paddingLeft + (width - w) / 2;
                childTop = paddingTop;
                if (this.baseline != -1) {
                    int childBaseline = child.getBaseline();
                    if (childBaseline != -1) {
                        // Children without a baseline stay at the top padding; the others drop by
                        // the difference, for example 20 - 15 = 5 for the second child above.
                        childTop += this.baseline - childBaseline;
                    }
                }
                child.layout(childLeft, childTop, (childLeft + w), (childTop + h));
            }
        }
    }

    @Override
    public int getBaseline() {
        return this.baseline;
    }
}
