/*
 * CoordinatorLayout behavior that sizes and places a child view below an AppBarLayout, which the
 * subclass picks from the child's dependencies. onMeasureChild gives a match- or wrap-height child
 * the parent height minus the app bar height plus an overlap; by default the overlap is the full
 * app bar height. layoutChild then places the child from the app bar's bottom, shifts it up by a
 * clamped overlap and records the resulting offset. With no app bar, both methods fall back to the
 * default handling.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.ViewOffsetBehavior;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AppBarOffsetBehavior extends ViewOffsetBehavior<View> {
	protected final Rect childRect = new Rect();
	protected int offset = 0;
	/**
	 * Upper bound in pixels for the upward shift in layoutChild; 0 means no shift.
	 */
	public int maxOffset;
	final Rect targetRect = new Rect();

	public AppBarOffsetBehavior() {
	}

	public AppBarOffsetBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int lheight = lp.height;
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A fixed height returns false, which leaves
		// it to the default measuring.
		if (lheight == -1 || lheight == -2) {
			View dependency = findAppBarLayout(parent.d(child));
			if (dependency != null) {
				// If the app bar fits system windows and the child does not, the child is switched
				// over and a layout is requested. Returning true then skips measuring it in this
				// pass.
				if (ViewSupport.fitsSystemWindows(dependency) && !ViewSupport.fitsSystemWindows(child)) {
					ViewSupport.setFitsSystemWindows(child, true);
					if (ViewSupport.fitsSystemWindows(child)) {
						child.requestLayout();
						return true;
					}
				}
				int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
				// A size of zero in the spec falls back to the parent's current height.
				if (parentHeight == 0) {
					parentHeight = parent.getHeight();
				}

				// Example: parent 1000, app bar 200 and the default overlap of 200 give 1000 - 200
				// + 200 = 1000. The mode is EXACTLY for match-parent and AT_MOST for wrap-content.
				final int childMeasureHeightSpec = parentHeight - dependency.getMeasuredHeight() + getOverlapHeight(dependency);
				final int heightMode = lheight == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
				parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(childMeasureHeightSpec, heightMode), heightUsed);
				return true;
			}
		}
		return false;
	}

	protected abstract AppBarLayout findAppBarLayout(List list);

	protected int getOverlapHeight(View appBar) {
		return appBar.getMeasuredHeight();
	}


	@Override
	protected final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		View abLayout = findAppBarLayout(parent.d(child));
		if (abLayout != null) {
			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
			Rect rect = this.childRect;
			// The rect starts at the app bar's bottom, and its bottom edge is pushed down by the
			// same amount, so it keeps the parent's full height. Example: parent height 1000, app
			// bar bottom 200, no padding or margins gives top 200 and bottom 1200.
			rect.set(parent.getPaddingLeft() + lp.leftMargin,
					abLayout.getBottom() + lp.topMargin,
					parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
					(parent.getHeight() + abLayout.getBottom()) - parent.getPaddingBottom() - lp.bottomMargin);
			// Horizontal system window insets are taken off only when the parent fits system
			// windows and the child does not.
			if (parent.a != null && ViewSupport.fitsSystemWindows(parent) && !ViewSupport.fitsSystemWindows(child)) {
				int inset = parent.a.getInsetLeft();
				rect.left += inset;
				rect.right -= parent.a.getInsetRight();
			}
			Rect out = this.targetRect;
			int gravity = lp.a;
			// top | start when no gravity is set
			GravitySupport.apply(gravity == 0 ? 8388659 : gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), rect, out, layoutDirection);
			int overlap;
			// A maxOffset of 0 disables the upward shift. Otherwise ratio times maxOffset is
			// clamped to the range 0..maxOffset; for example, the default ratio 1 with maxOffset
			// 50 shifts the child up 50 pixels.
			if (this.maxOffset == 0) {
				overlap = 0;
			} else {
				int overlapPixels = (int) (getOverlapRatio(abLayout) * this.maxOffset);
				overlap = overlapPixels < 0 ? 0 : overlapPixels > maxOffset ? maxOffset : overlapPixels;
			}
			child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
			// offset is the gap between the placed top, measured before the overlap shift, and the
			// app bar's bottom.
			this.offset = out.top - abLayout.getBottom();
			return;
		}
		super.layoutChild(parent, child, layoutDirection);
		// With no app bar the default layout is used and offset resets to 0.
		this.offset = 0;
	}

	protected float getOverlapRatio(View child) {
		return 1f;
	}
}
