package app.core;

/**
 * Forwards the command bar action on the login-expired screen to its presenter's onRetry; that
 * presenter must implement ErrorScreenPresenter, or the cast fails.
 */
class PermissionDialogListener implements CommandBar.CommandListener {
    final LoginExpiredActivity activity;

    PermissionDialogListener(final LoginExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(final CommandBarItem event) {
        ((ErrorScreenPresenter) activity.presenter).onRetry();
    }
}
