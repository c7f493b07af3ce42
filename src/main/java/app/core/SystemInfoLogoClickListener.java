package app.core;

import android.view.View;

import kam.android.rio.app.activities.settings.info.SystemInfoActivity;

class SystemInfoLogoClickListener implements View.OnClickListener {
    final SystemInfoPresenter presenter;

    SystemInfoLogoClickListener(SystemInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ((SystemInfoActivity) presenter.presenter).onAdminTapped();
    }
}
