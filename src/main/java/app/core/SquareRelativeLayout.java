/*
 * A RelativeLayout that measures with half the offered height, rounded up, keeping the height mode
 * and passing the width spec unchanged.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(heightMeasureSpec);
        final int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        // width - width / 2 is the rounded-up half, so the max always picks it: 101 gives 51 over
        // 50, and 100 gives 50.
        int value = width - (width / 2);
        int side = Math.max(value, width / 2);
        final int spec = MeasureSpec.makeMeasureSpec(side, mode);
        super.onMeasure(widthMeasureSpec, spec);
    }
}
