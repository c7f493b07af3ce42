/*
 * Hides the keyboard when the remark field's editor action is an OK or done action.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RemarkEditorActionListener4 implements TextView.OnEditorActionListener {

	final LoadingEquipmentConfirmationActivity activity;

	RemarkEditorActionListener4(LoadingEquipmentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Returning true consumes the action; any other action returns false and keeps the default
		// handling.
		if (actionId == activity.getContext().getResources().getInteger(
				R.integer.action_ok) || actionId == EditorInfo.IME_ACTION_DONE) {
			KeyboardUtils.hideKeyboard(activity.getContext(), view);
			return true;
		}
		return false;
	}
}
