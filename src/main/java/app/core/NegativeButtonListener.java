/*
 * Click listener that submits the filter dialog's current selections with result code 1.
 */
package app.core;

import android.view.View;

class NegativeButtonListener extends ThrottledClickListener {
	final FilterDialog dialog;

	NegativeButtonListener(FilterDialog dialog) {
		this.dialog = dialog;
	}

	public void onClicked(View v) {
		this.dialog.submitResult(1);
	}
}
