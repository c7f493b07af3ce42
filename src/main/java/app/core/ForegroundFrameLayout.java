package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import android.support.v7.widget.LinearLayoutCompat;

/**
 * Draws a foreground drawable over the children, placed by foregroundGravity inside either the
 * whole view or the padded area.
 */
public class ForegroundFrameLayout extends LinearLayoutCompat {

	private Drawable foregroundDrawable;

	private final Rect contentBounds = new Rect();
	private final Rect overlayBounds = new Rect();

	private int foregroundGravity = Gravity.FILL;

	/**
	 * Indicates whether the foreground drawable should be drawn inside the padding.
	 */
	private boolean foregroundInsidePadding = true;

	/**
	 * Indicates whether the layout changed since the foreground bounds were last computed.
	 */
	private boolean layoutChanged = false;

	public ForegroundFrameLayout(Context context) {
		this(context, null);
	}

	public ForegroundFrameLayout(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public ForegroundFrameLayout(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);

		// Gravity keeps FILL when the attribute is absent. The TypedArray is recycled once all
		// three values are read.
		TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.ForegroundLinearLayout, defStyle, 0);
		foregroundGravity = ta.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

		final Drawable d = ta.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
		if (d != null) {
			// Goes through setForeground so that the callback, state and draw flag are set, not
			// just the field.
			setForeground(d);
		}

		foregroundInsidePadding = ta.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

		ta.recycle();
	}

	/**
	 * Describes how the foreground is positioned. Defaults to FILL.
	 *
	 * @return foreground gravity.
	 */
	@Override
	public int getForegroundGravity() {
		return foregroundGravity;
	}

	/**
	 * Describes how the foreground is positioned.
	 *
	 * @param foregroundGravity See {@link android.view.Gravity}
	 */
	@Override
	public void setForegroundGravity(int foregroundGravity) {
		// The comparison uses the raw argument, so passing the stored value again does nothing.
		if (this.foregroundGravity != foregroundGravity) {
			// A gravity without a horizontal part gets START, and one without a vertical part gets
			// TOP. For example, CENTER_VERTICAL becomes CENTER_VERTICAL|START.
			if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & foregroundGravity) == 0) {
				foregroundGravity |= Gravity.START;
			}

			if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.TOP;
			}

			this.foregroundGravity = foregroundGravity;

			if (this.foregroundGravity == Gravity.FILL && foregroundDrawable != null) {
				Rect padding = new Rect();
				foregroundDrawable.getPadding(padding);
			}

			requestLayout();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Without this, invalidations and animations from the foreground drawable would be
		// ignored.
		return super.verifyDrawable(who) || (who == foregroundDrawable);
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();

		if (foregroundDrawable != null) {
			foregroundDrawable.jumpToCurrentState();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		if (foregroundDrawable != null && foregroundDrawable.isStateful()) {
			foregroundDrawable.setState(getDrawableState());
		}
	}

	/**
	 * Supply a Drawable that is to be rendered on top of all of the child
	 * views in this layout.
	 *
	 * @param drawable The Drawable to be drawn on top of the children.
	 */
	@Override
	public void setForeground(Drawable drawable) {
		// Swapping detaches the old drawable's callback and cancels its scheduled frames before
		// attaching the new one. Passing null turns drawing off.
		if (foregroundDrawable != drawable) {

			if (foregroundDrawable != null) {
				foregroundDrawable.setCallback(null);
				unscheduleDrawable(foregroundDrawable);
			}

			foregroundDrawable = drawable;

			if (drawable != null) {
				// Needed so draw() runs even when the view has no background.
				setWillNotDraw(false);
				drawable.setCallback(this);

				if (drawable.isStateful()) {
					drawable.setState(getDrawableState());
				}

				if (foregroundGravity == Gravity.FILL) {
					Rect padding = new Rect();
					drawable.getPadding(padding);
				}
			} else {
				setWillNotDraw(true);
			}

			requestLayout();
			invalidate();
		}
	}

	/**
	 * Returns the drawable used as the foreground of this layout. The
	 * foreground drawable, if non-null, is always drawn on top of the children.
	 *
	 * @return A Drawable or null if no foreground was set.
	 */
	@Override
	public Drawable getForeground() {
		return foregroundDrawable;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// ORed so that a later unchanged layout cannot clear a pending change before the next
		// draw.
		layoutChanged |= changed;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutChanged = true;
	}

	@Override
	public void draw(Canvas canvas) {
		// Children are drawn in super.draw, so the foreground ends up on top.
		super.draw(canvas);

		if (foregroundDrawable != null) {
			final Drawable foreground = foregroundDrawable;
			// Bounds are recomputed only after a layout or size change and are reused on later
			// draws.
			if (layoutChanged) {
				layoutChanged = false;

				final Rect selfBounds = contentBounds;
				final Rect overlayBounds = this.overlayBounds;

				// Size in the view's own coordinates. For example, left 10 and right 110 give w
				// 100.
				final int w = getRight() - getLeft();
				final int h = getBottom() - getTop();

				// When true, the bounds span the whole view including padding. When false, they
				// shrink by the padding: w 100 with padding 8 on each side gives 8 to 92.
				if (foregroundInsidePadding) {
					selfBounds.set(0, 0, w, h);
				} else {
					selfBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
				}

				// With FILL the drawable is stretched to selfBounds; other gravities use its
				// intrinsic size.
				Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
				foreground.setBounds(overlayBounds);
			}

			foreground.draw(canvas);

		}
	}

	@Override
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);

		if (foregroundDrawable != null) {
			// Keeps the foreground's hotspot in step with touches.
			foregroundDrawable.setHotspot(x, y);
		}
	}

}
