/*
 * Presenter for the system-info screen: onHide looks up the logo, version and licenses views and
 * attaches their click listeners, and setTitle writes the given text into the version field.
 */
package app.core;

import kam.android.ids.R;
import android.widget.ImageView;
import android.widget.TextView;

import kam.android.rio.app.activities.settings.info.SystemInfoActivity;

public class SystemInfoPresenter extends ViewPresenter<SystemInfoActivity> implements TitledView {
    private TextView versionText;
    private ImageView logoView;
    private TextView licensesText;


    public SystemInfoPresenter(SystemInfoActivity presenter) {
        super(presenter);
    }

    /**
     * All view fields are bound here, so setTitle works only after this has run.
     */
    @Override
    public void onHide() {
        logoView = (ImageView) findView(R.id.system_info_imgLogo);
        logoView.setOnClickListener(new SystemInfoLogoClickListener(this));

        versionText = (TextView) findView(R.id.system_info_txtVersion);

        licensesText = (TextView) findView(R.id.system_info_txtLicenses);
        licensesText.setOnClickListener(new SystemInfoLicensesClickListener(this));
    }

    @Override
    public void onShow() {

    }

    @Override
    public int getId() {
        return R.layout.system_info_layout;
    }

    @Override
    public void setTitle(String title) {
       // The title goes into the version text view, not the window title.
       versionText.setText(title);
    }
}
