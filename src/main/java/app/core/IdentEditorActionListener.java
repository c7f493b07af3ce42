/*
 * Handles the identification field's editor action. On the app's OK action or on Done, it hides
 * the keyboard and then submits through the host's presenter, but only if a listed signer is
 * selected or a trimmed name has been typed.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class IdentEditorActionListener implements TextView.OnEditorActionListener {

    final SignerFragment host;

    IdentEditorActionListener(SignerFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int actionOk = host.e().getResources().getInteger(R.integer.action_ok);
        if (actionId == actionOk || actionId == EditorInfo.IME_ACTION_DONE) {

            KeyboardUtils.hideKeyboard(host.e(), view);

            String name = host.nameEdit.getText().toString().trim();
            if(host.signerAdapter.getSelectedSigner() != null || !StringUtils.isEmpty(name)) {
                host.presenter.submit();
            }
            // The action is consumed even when nothing was submitted, so the default editor
            // handling does not run.
            return true;
        }
        return false;
    }
}
