package app.core;

/**
 * Submits the login from the command bar's login item, passing the password field as the view
 * whose keyboard is hidden.
 */
class LoginButtonListener implements CommandBar.CommandListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(final CommandBarItem event) {
        activity.submit(activity.passwordField);
    }
}
