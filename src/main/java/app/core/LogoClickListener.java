/*
 * Click listener that passes logo clicks on the app-mode screen to the activity's presenter as
 * onLogoClicked.
 */
package app.core;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final AppModeSelectionActivity activity;

    LogoClickListener(AppModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((AppModePresenter) activity.presenter).onLogoClicked();
    }
}
