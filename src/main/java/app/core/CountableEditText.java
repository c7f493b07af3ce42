/*
 * Edit text that checks whether its length lies within a minimum and a maximum, and draws a "count
 * / limits" counter inside its right padding. Limits come from the CountableEditText attributes or
 * the setters, and a length filter enforces a positive maximum. Validity sets the counter colour.
 * The counter and its reserved padding show while the field is focused and has a limit, or
 * whenever the text is invalid.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Edit text that draws a character counter at its right edge and checks the text length
 * against the configured minimum and maximum.
 */
public class CountableEditText extends android.support.v7.widget.AppCompatEditText {

	private int counterWidth;
	private boolean valid;
	private final TextPaint counterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Field initializers run after the super constructor, so this holds the right padding from the
	 * XML attributes; counter room is added on top of it.
	 */
	private final int rightPadding = getPaddingRight();
	private final int counterTextSize = dpToPx(12);
	private final int invalidColor;
	private final int validColor;
	private int minCharacters;
	private int maxCharacters;

	public CountableEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		invalidColor = context.getResources().getColor(R.color.red);
		validColor = context.getResources().getColor(R.color.green);
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountableEditText);
		minCharacters = array.getInt(R.styleable.CountableEditText_minCharacters, 0);
		maxCharacters = array.getInt(R.styleable.CountableEditText_maxCharacters, 0);
		array.recycle();
		init();
	}

	public void setMinCharacters(final int minCharacters) {
		this.minCharacters = minCharacters;
		updatePadding();
		updateValidity();
		postInvalidate();
	}

	public void setMaxCharacters(final int maxCharacters) {
		// applyLengthFilter does nothing for a non-positive maximum, so turning a positive limit
		// off must clear the filters here, which drops the whole filter array.
		if (maxCharacters <= 0 && this.maxCharacters > 0) {
			setFilters(new InputFilter[0]);
		}
		this.maxCharacters = maxCharacters;
		applyLengthFilter();
		updatePadding();
		updateValidity();
		postInvalidate();
	}

	private void applyLengthFilter() {
		if (maxCharacters > 0) {
			setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharacters)});
		}
	}

	private void init() {
		counterPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
		counterPaint.setTextSize(counterTextSize);
		addTextChangedListener(new CharacterCountWatcher(this));
		applyLengthFilter();
		updatePadding();
		updateValidity();
	}

	/**
	 * Reserves room for the counter on the right while it is shown.
	 */
	private void updatePadding() {
		final String widestText = getWidestCounterText();
		// The padding fits the widest counter, so the width does not jump while typing; two pixels
		// are added as margin.
		counterWidth = pxToPx(counterPaint.measureText(widestText) + 2.0F);
		if (hasFocus() && hasLimits() || !isValid()) {
			setPadding(getPaddingLeft(), getPaddingTop(), counterWidth + rightPadding, getPaddingBottom());
		} else {
			setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Scroll offsets are added because the canvas uses scrolled coordinates. The text's right
		// edge sits at the original right padding and its baseline at the bottom padding.
		final int x = getScrollX() + getWidth() - rightPadding;
		final int y = getScrollY() + getHeight() - getPaddingBottom();
		if (isInEditMode() || hasFocus() && hasLimits() || !isValid()) {
			counterPaint.setColor(isValid() ? validColor : invalidColor);
			final String counterText = getCounterText();
			canvas.drawText(counterText, x - counterPaint.measureText(counterText), y, counterPaint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updatePadding();
	}

	final void updateValidity() {
		final Editable text = getText();
		final int count;
		if (text == null) {
			count = 0;
		} else {
			count = countCharacters(text);
		}
		// A non-positive maximum means no upper bound. With minimum 5 and maximum 20, 3 characters
		// are invalid and show "3 / 5-20" in the invalid colour even without focus.
		valid = count >= minCharacters && (maxCharacters <= 0 || count <= maxCharacters);
		updatePadding();
	}

	private int countCharacters(final CharSequence sequence) {
		return sequence.length();
	}

	public boolean isValid() {
		return valid;
	}

	private boolean hasLimits() {
		return minCharacters > 0 || maxCharacters > 0;
	}

	private String getCounterText() {
		// With no minimum the text is "count / max", with no maximum "count / min+", otherwise
		// "count / min-max".
		return minCharacters <= 0 ? countCharacters(getText()) + " / " + maxCharacters
				: maxCharacters <= 0 ? countCharacters(getText()) + " / " + minCharacters + "+"
				: countCharacters(getText()) + " / " + minCharacters + "-" + maxCharacters;
	}

	/**
	 * Counter text with the maximum as the current count, or without a maximum the larger of the
	 * current count and the minimum, used to measure the space the counter needs.
	 */
	private String getWidestCounterText() {
		// Minimum 0 and maximum 140 give "140 / 140"; minimum 10 with no maximum and 3 characters
		// give "10 / 10+".
		return minCharacters <= 0 ? maxCharacters + " / " + maxCharacters
				: maxCharacters <= 0 ? Math.max(countCharacters(getText()), minCharacters) + " / " + minCharacters + "+"
				: maxCharacters + " / " + minCharacters + "-" + maxCharacters;
	}

	private int dpToPx(final int dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
	}

	private int pxToPx(final float px) {
		// Pixel units map to themselves, so this only rounds the measured width.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, getContext().getResources().getDisplayMetrics()));
	}

	@Override
	public CharSequence getContentDescription() {
		return getCounterText();
	}
}
