/*
 * Forwards a login-button click to the activity's presenter, cast to AppModePresenter2, the type
 * onCreatePresenter returns.
 */
package app.core;

import android.view.View;

class AppModeLoginClickListener implements View.OnClickListener {
    final AppModeSelectionActivity2 view;

    AppModeLoginClickListener(AppModeSelectionActivity2 activity) {
        view = activity;
    }

    @Override
    public void onClick(View v) {
        ((AppModePresenter2) view.presenter).onLogin();
    }
}
