/*
 * Treats an editor action as a submit and asks the remark controller to validate and save through
 * getContext5.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RemarkEditorActionListener2 implements TextView.OnEditorActionListener {
	final RemarkFragment2 owner;

	RemarkEditorActionListener2(RemarkFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		final int defaultOk = owner
		    .e()
		    .getResources()
		    .getInteger(R.integer.action_ok);
		final int packagedOk = EditorInfo.IME_ACTION_DONE;
		boolean value;

		// Either id counts: the one configured as action_ok in resources or the platform's IME
		// done action. Returning true consumes the action, and any other id returns false so the
		// editor handles it as usual.
		if((actionId == defaultOk || actionId == packagedOk)) {
			((RemarkScreenController)owner.presenter).getContext5();
			value = true;
		} else {
			value = false;
		}
		return value;
	}
}
