/*
 * Forwards minus taps to the view's listener with a step of 1, ignoring taps while no listener is
 * set.
 */
package app.core;

import android.view.View;

class MinusClickListener implements View.OnClickListener {

	final DeviationInputView view;

	MinusClickListener(DeviationInputView view) {
		this.view = view;
	}

	@Override

	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onMinusClicked(view, 1);
		}
	}
}
