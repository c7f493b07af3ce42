/*
 * Editor action listener for the remark field. An action id that equals the R.integer.action_ok
 * resource, or IME_ACTION_DONE, makes the fragment's presenter run showError, with the presenter
 * cast to PhotoView.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeActionHandler implements TextView.OnEditorActionListener {

        final RemarkFragment3 fragment;

        ImeActionHandler(RemarkFragment3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == fragment
                .e()
                .getResources()
                .getInteger(R.integer.action_ok) || actionId == EditorInfo.IME_ACTION_DONE) {
                ((PhotoView) fragment.presenter).showError();
                // Returning true marks the action as consumed. Any other id returns false, so the
                // platform's default handling applies.
                return true;
            }
            return false;
        }
    }
