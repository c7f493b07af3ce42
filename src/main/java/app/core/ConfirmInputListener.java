/*
 * Command-bar listener for the phone AVIS screen. Every command is routed through dispatchConfirm,
 * with the confirm input field passed as the view used for hiding the keyboard.
 */
package app.core;

class ConfirmInputListener implements CommandBar.CommandListener {
    final PhoneAvisActivity activity;

    ConfirmInputListener(PhoneAvisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem command) {
        PhoneAvisActivity.dispatchConfirm(activity, activity.confirmInput);
    }
}
