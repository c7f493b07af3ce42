/*
 * Compound view that inflates a layout holding one TextView and shows a label built from an
 * optional prefix and text, with an optional drawable at the label's right. Layout inflation uses
 * the AttributeSet constructor, which copies android:text. Code uses Builder, whose build hands
 * the builder to bind. The Context-only constructor inflates nothing, so txtAction stays null
 * there and the setters need one of the other two paths.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressWarnings("UnusedDeclaration")
public class ActionButton extends RelativeLayout {

	private TextView txtAction;

	public ActionButton(final Context context) {
		super(context);
	}

	/**
	 * The constructor a layout inflates it with; it shows the layout's android:text.
	 */
	public ActionButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.action_button_layout, this);
		txtAction = (TextView) findViewById(R.id.action_button_txtAction);
		// Only android.R.attr.text is requested, so index 0 is that attribute; the array is
		// recycled once read.
		final TypedArray values = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
		txtAction.setText(values.getText(0));
		values.recycle();
	}

	public ActionButton(final Builder builder) {
		super(builder.context);
		bind(builder);
	}

	private void bind(final Builder builder) {
		inflate(getContext(), R.layout.action_button_layout, this);
		txtAction = (TextView) findViewById(R.id.action_button_txtAction);
		setText(builder.text, builder.prefix);
		setDrawableResourceId(builder.drawableResId);
	}

	public void setText(final String text) {
		setText(text, null);
	}

	/**
	 * The prefix is followed by a period and a space, so prefix "3" with text "Open" gives "3.
	 * Open". Both empty give an empty label.
	 */
	public void setText(final String text, final String prefix) {
		final StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(prefix)) {
			builder.append(prefix).append(". ");
		}
		if (!TextUtils.isEmpty(text)) {
			builder.append(text);
		}
		txtAction.setText(builder.toString());
	}

	public void setDrawableResourceId(final int resourceId) {
		// Zero or a negative id, which is the Builder default, clears every compound drawable.
		if (resourceId > 0) {
			txtAction.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resourceId), null);
		} else {
			txtAction.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	public static class Builder implements BuilderApi {

		private String prefix;
		private String text;
		private int drawableResId;
		private final Context context;

		public Builder(final Context context) {
			this.context = context;
		}

		/**
		 * Not part of BuilderApi, so it must be called on the Builder itself before chaining the
		 * interface methods.
		 */
		public BuilderApi setDrawable(final int drawableResId) {
			this.drawableResId = drawableResId;
			return this;
		}

		@Override
		public BuilderApi setText2(final String text) {
			this.text = text;
			return this;
		}

		@Override
		public BuilderApi setPrefix(final String prefix) {
			this.prefix = prefix;
			return this;
		}

		@Override
		public ActionButton build() {
			return new ActionButton(this);
		}
	}

	public interface BuilderApi {

		BuilderApi setText2(String text);

		ActionButton build();

		BuilderApi setPrefix(String prefix);
	}
}
