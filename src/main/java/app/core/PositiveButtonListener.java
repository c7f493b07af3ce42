/*
 * Click listener that submits the filter dialog's current selections with result code 0.
 */
package app.core;

import android.view.View;

class PositiveButtonListener extends ThrottledClickListener {
	final FilterDialog dialog;

	PositiveButtonListener(FilterDialog dialog) {
		this.dialog = dialog;
	}

	public void onClicked(View v) {
		this.dialog.submitResult(0);
	}
}
