/*
 * Forwards remove taps to the view's listener, ignoring them while no listener is set.
 */
package app.core;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

	final DeviationInputView view;

	RemoveClickListener(DeviationInputView view) {
		this.view = view;
	}

	@Override

	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onRemoveClicked(view);
		}
	}
}
