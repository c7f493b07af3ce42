package app.core;

/**
 * activity.presenter must be an ErrorScreenPresenter, or the cast throws.
 */
class PermissionDialogListener implements ListenerContainer.CommandListener {
    final LoginExpiredActivity activity;

    PermissionDialogListener(final LoginExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(final ClickEvent event) {
        ((ErrorScreenPresenter) activity.presenter).onRetry();
    }
}
