/*
 * User actions the registration screen reports to its presenter: clicks, press changes, dialog
 * results and state selection.
 */
package app.core;

public interface DeviceRegistrationPresentation extends NavigationPresenter {
    void onRestore();
    void onStateSelected(int arg0);
    void onPressedChanged(boolean arg0);
    void onRegistrationCompleted();
    void onRetry();
    void onLogoClicked();
    void onContinue();
    void onCancel();
    void onSettingsClicked();
}
