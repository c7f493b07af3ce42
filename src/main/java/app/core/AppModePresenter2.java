package app.core;

/**
 * Contract for the mode selection presenter. The activity's listeners cast its presenter to this
 * type, so that presenter must implement it.
 */
public interface AppModePresenter2 extends NavigationPresenter {

    /**
     * Action triggered on pressing the login button.
     */
    void onLogin();

    /**
     * Triggered when the logo the view is pressed.
     *
     * @see AppModeSelectionActivity2
     */
    void onLogoClick();

    /**
     * Action triggered on pressing the training button.
     */
    void onTraining();

    /**
     * Handles a selected option menu item.
     *
     * @param id The item id
     * @return true when the event was consumed, otherwise false
     */
    boolean onMenuItem(int id);

    /**
     * Confirms the deletion of the registration data.
     */
    void onUnregisterConfirmed();
}
