package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the theme's listDivider below each child, inset from both sides.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
	private final int dividerHeight;
	private final Drawable divider;

	private static final int[] ATTRS = new int[]{
		android.R.attr.listDivider
	};

	public ListDividerDecoration(Context context) {
		TypedArray attributes = context.obtainStyledAttributes(ATTRS);
		// If the theme defines no listDivider, divider is null and drawing throws.
		divider = attributes.getDrawable(0);
		attributes.recycle();
		// Used as the left and right inset, not as a height. Example: 10dp is 30px at density 3.0.
		dividerHeight = dpToPx(context, 10);
	}

	private int dpToPx(Context context, int dp) {
		return Math.round(TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			dp,
			context.getResources().getDisplayMetrics()
		));
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft() + dividerHeight;
		int right = parent.getWidth() - dividerHeight;

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// Placed just under the child's bottom margin, in the space reserved by
			// getItemOffsets.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(canvas);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Reserves the divider's intrinsic height below every item, including the last.
		outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	}
}
