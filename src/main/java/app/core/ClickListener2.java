/*
 * Forwards a click on the attached view to the app-mode selection presenter as a login request.
 */
package app.core;

import android.view.View;

/**
 * activity.presenter must implement AppModePresenter, or the cast throws.
 */
class ClickListener2 implements View.OnClickListener {
    final AppModeSelectionActivity activity;

    ClickListener2(AppModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((AppModePresenter) activity.presenter).onLoginClicked();
    }
}
