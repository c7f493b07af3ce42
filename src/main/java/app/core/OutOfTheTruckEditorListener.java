/*
 * Editor-action handler for the out-of-truck count field. On an accepted action it hides the
 * keyboard, parses the field as an integer and hands the number to the presenter's setCounter.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OutOfTheTruckEditorListener implements TextView.OnEditorActionListener {

    final LoadingEquipmentBaseActivity activity;

    OutOfTheTruckEditorListener(LoadingEquipmentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Two action ids are accepted: the app's action_ok integer resource and the IME Done
        // action.
        if (actionId == activity.getContext().getResources().getInteger(R.integer.action_ok) ||
                actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(activity.getContext(), v);

            String number = activity.outOfTruckEdit.getText().toString().trim();

            int count;
            try {
                // The text is trimmed first, so " 7 " becomes 7. Empty text, letters or values
                // outside the int range return true without calling the presenter, which consumes
                // the event and leaves the text as it is.
                count = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                return true;
            }

            activity.presenter.setCounter(count);

            return true;
        }

        // Any other action returns false so the default editor handling applies.
        return false;
    }
}
