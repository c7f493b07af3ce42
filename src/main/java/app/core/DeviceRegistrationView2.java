/*
 * Screen operations the registration presenter calls: state display, several error messages, the
 * launching intent, and the admin password dialog.
 */
package app.core;

import android.content.Intent;

public interface DeviceRegistrationView2 extends ActivityView {
    void showState(int state);
    void showCleanupError(int errorCode);
    Intent getIntent();
    void showError(int errorCode);
    void showAdminPasswordDialog();
    void showNetworkChanged();
    void showConfigurationError();
    void showBarcodeError();
    void showScanDisabled();
}
