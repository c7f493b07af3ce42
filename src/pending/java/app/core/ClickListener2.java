package app.core;

import android.view.View;

/**
 * activity.presenter must implement StartupPresenterContract, or the cast throws.
 */
class ClickListener2 implements View.OnClickListener {
    final AppModeSelectionActivity activity;

    ClickListener2(AppModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((StartupPresenterContract) activity.presenter).onLoginClicked();
    }
}
