/*
 * View presenter for the copilot_registration layout; it enables or disables the deactivate button
 * on request.
 */
package app.core;

import kam.android.ids.R;
public class RegistrationView extends ViewPresenter<LicenseActivity> {

    public RegistrationView(LicenseActivity activity) {
        super(activity);
    }

    public void setDeactivateEnabled(boolean enabled) {
        findView(R.id.copilot_btnDeactivate).setEnabled(enabled);
    }

    @Override
    public int getId() {
        return R.layout.copilot_registration;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // Each call attaches a new DeactivateClickListener, replacing the one set before.
        findView(R.id.copilot_btnDeactivate)
                .setOnClickListener(new DeactivateClickListener(this));
    }

}
