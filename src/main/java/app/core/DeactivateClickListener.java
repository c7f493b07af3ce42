/*
 * Click listener that asks the LicenseActivity behind a RegistrationView to deactivate the
 * license.
 */
package app.core;

import android.view.View;

class DeactivateClickListener implements View.OnClickListener {
    final RegistrationView view;

    DeactivateClickListener(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((LicenseActivity) view.presenter).deactivate();
    }
}
