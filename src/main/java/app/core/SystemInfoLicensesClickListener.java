package app.core;

import android.view.View;

import kam.android.rio.app.activities.settings.info.SystemInfoActivity;

class SystemInfoLicensesClickListener implements View.OnClickListener {
    final SystemInfoPresenter presenter;


    SystemInfoLicensesClickListener(SystemInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ((SystemInfoActivity) presenter.presenter).openSubScreen();
    }
}
