/*
 * Click handler for the licenses text that asks the system-info activity, reached through the
 * presenter, to open its sub-screen.
 */
package app.core;

import android.view.View;


class SystemInfoLicensesClickListener implements View.OnClickListener {
    final SystemInfoPresenter presenter;


    SystemInfoLicensesClickListener(SystemInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.presenter.openSubScreen();
    }
}
