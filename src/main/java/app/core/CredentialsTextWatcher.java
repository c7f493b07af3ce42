package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the login screen's user name and password to its presenter after every edit of either
 * field.
 */
class CredentialsTextWatcher implements TextWatcher {
    final LoginActivity activity;

    CredentialsTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((LoginPresenterContract) activity.presenter).saveCredentials(activity.getMessage(), activity.getDetail());
    }
}
