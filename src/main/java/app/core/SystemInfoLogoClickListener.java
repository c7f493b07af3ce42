/*
 * Click handler for the logo image that forwards each tap to the system-info activity's
 * onAdminTapped.
 */
package app.core;

import android.view.View;


class SystemInfoLogoClickListener implements View.OnClickListener {
    final SystemInfoPresenter presenter;

    SystemInfoLogoClickListener(SystemInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.presenter.onAdminTapped();
    }
}
