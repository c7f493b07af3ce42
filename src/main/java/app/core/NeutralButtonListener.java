/*
 * Click listener that submits the filter dialog's current selections with result code 2.
 */
package app.core;

import android.view.View;

class NeutralButtonListener extends ThrottledClickListener {
	final FilterDialog dialog;

	NeutralButtonListener(FilterDialog dialog) {
		this.dialog = dialog;
	}

	public void onClicked(View v) {
		this.dialog.submitResult(2);
	}
}
