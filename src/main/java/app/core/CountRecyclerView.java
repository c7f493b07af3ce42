/*
 * RecyclerView whose accessibility content description is the adapter's item count as text, so
 * assistive tools and tests can read how many rows are shown.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CountRecyclerView extends RecyclerView {
	public CountRecyclerView(Context context) {
		super(context);
	}

	public CountRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Return content description for accessibility
	 */
	@Override
	public CharSequence getContentDescription() {
		// Without an adapter there are no rows to count, so "0" is returned rather than
		// dereferencing a null adapter.
		if (getAdapter() != null) {
			return String.valueOf(getAdapter().getItemCount());
		}
		return "0";
	}
}
