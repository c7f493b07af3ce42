/*
 * Forwards each logo tap to the presenter's onLogoClick, where every fifth counted tap opens the
 * admin dialog.
 */
package app.core;

import android.view.View;

class AppModeLogoClickListener implements View.OnClickListener {
    final AppModeSelectionActivity2 view;

    AppModeLogoClickListener(AppModeSelectionActivity2 activity) {
        view = activity;
    }

    @Override
    public void onClick(View v) {
        ((AppModePresenter2) view.presenter).onLogoClick();
    }
}
