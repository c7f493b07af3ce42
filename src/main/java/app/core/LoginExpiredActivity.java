/*
 * Shows an authentication error: the presenter is built from the error code in the launching
 * intent, and this view only sets detail text and shows or hides a progress area. Back presses are
 * ignored and the command bar starts disabled.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoginExpiredActivity extends BaseActivity2 implements ErrorScreenView {
    private TextView detailText;
    private ViewGroup progressContainer2;

    protected ErrorScreenPresenter onCreatePresenter(Bundle bundle) {
        // A missing error code becomes -1.
        int intExtra = getIntent().getIntExtra("security.authentication.error_code", -1);
        return new ErrorScreenPresenterImpl(this, intExtra, new ConfigServiceImpl(StoreHolder2.Instance.getStore().getSettingsApi(), null), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    public LoginExpiredActivity() {
        super(LoginExpiredActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle bundle) {
        return onCreatePresenter(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_expired_layout;
    }

    @Override
    protected void initViews() {
        detailText = (TextView) findViewById(R.id.login_expired_txtDetail);
        progressContainer2 = (ViewGroup) findViewById(R.id.login_expired_cntProgress);
        CommandBar createForActivity = CommandBar.createForActivity(this, new PermissionDialogListener(this));
        // A single item with action 5 is added, then the whole bar is disabled.
        createForActivity.setItem(new CommandBarItem().setAction(5));
        createForActivity.setEnabled(false);
    }

    /**
     * Empty body, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showMessage(String str) {
        detailText.setText(str);
    }

    /**
     * setVisibility is called only when the value actually changes.
     */
    @Override
    public void setBusy(boolean z) {
        // true maps to VISIBLE and false to GONE, so the hidden progress area takes no layout
        // space.
        if (progressContainer2.getVisibility() != (z ? View.VISIBLE : View.GONE)) {
            progressContainer2.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }
}
