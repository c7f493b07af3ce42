/*
 * Screen shown when the device registration has expired. It reads an error code from the launching
 * intent and passes it, with two task providers, to DeviceRegistrationPresenter2, which updates
 * the screen through showMessage and setBusy. The back key does nothing here, and the command bar
 * is built with one action and left disabled.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DeviceRegistrationExpiredActivity extends BaseActivity2 implements DeviceRegistrationExpiredView {

    private ViewGroup progressContainer3;
    private TextView detailText;

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return applyEnterTransition(savedInstanceState);
    }

    public DeviceRegistrationExpiredActivity() {
        super(DeviceRegistrationExpiredActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_registration_expired_layout;
    }

    /**
     * The error code is -1 when the intent has no "security.registration.error_code" extra.
     */
    protected DeviceRegistrationExpiredPresenter applyEnterTransition(Bundle param) {
        int error = getIntent().getIntExtra("security.registration.error_code", -1);
        GlobalTaskProvider taskProvider = new GlobalTaskProvider();
        DefaultTaskProvider taskProvider1 = new DefaultTaskProvider();
        return new DeviceRegistrationPresenter2(this, error, taskProvider, taskProvider1);
    }

    @Override
    protected void initViews() {
        detailText = (TextView) findViewById(R.id.device_registration_expired_txtDetail);
        progressContainer3 = (ViewGroup) findViewById(R.id.device_registration_expired_cntProgress);
        CommandBar bar = CommandBar.createForActivity(this, new DialogButtonListener(this));
        bar.setItem(new CommandBarItem().setAction(5));
        // The bar starts disabled, and nothing in this class enables it.
        bar.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void showMessage(String message) {
        detailText.setText(message);
    }

    /**
     * Skips the update when the container already has the target visibility, for example busy=true
     * while it is VISIBLE. INVISIBLE never counts as a match, so it always changes.
     */
    @Override
    public void setBusy(boolean busy) {
        if(progressContainer3.getVisibility() == (busy ? View.VISIBLE : View.GONE)) {
            return;
        }

        progressContainer3.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
