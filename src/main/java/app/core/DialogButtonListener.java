/*
 * Sends any command-bar button press on the expired-registration screen to its presenter's
 * onRetry, without checking which button was pressed.
 */
package app.core;

class DialogButtonListener implements CommandBar.CommandListener {
  final DeviceRegistrationExpiredActivity presenter;

  DialogButtonListener(DeviceRegistrationExpiredActivity activity) {
    presenter = activity;
  }

  @Override
  public void onCommand(CommandBarItem button) {
    ((DeviceRegistrationExpiredPresenter)presenter.presenter).onRetry();
  }
}
