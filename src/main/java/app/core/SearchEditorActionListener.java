/*
 * Submits the signer form from the keyboard. When the editor action matches the app's configured
 * ok action or IME_ACTION_DONE, it hides the keyboard, calls submit on the presenter and returns
 * true to consume the event. Any other action returns false, leaving the default handling in
 * place.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SignerFragment screen;

    SearchEditorActionListener(SignerFragment screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == screen.getActivity().getResources().getInteger(R.integer.action_ok) || actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(screen.getActivity(), textView);
            screen.presenter.submit();
            return true;
        }
        return false;
    }
}
