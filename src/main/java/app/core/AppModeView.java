package app.core;

/**
 * View driven by AppModePermissionPresenter. PermissionRequestCallback also calls startApp(false)
 * after it stores a client id.
 */
public interface AppModeView extends ViewContract {

    /**
     * Hides the buttons.
     */
    void hideButtons();

    /**
     * Enables the buttons.
     */
    void showButtons();

    /**
     * Shows the organisational unit and the vehicle.
     */
    void showVehicleInfo(String orgUnit, String vehicle);

    /**
     * Opens the device registration.
     */
    void openRegistration();

    /**
     * Starts the app in login or training mode.
     */
    void startApp(boolean isTraining);

    /**
     * Opens the training selection.
     */
    void openTrainingSelection();

    /**
     * Show the unregister device dialog.
     */
    void showUnregisterDialog();

    /**
     * Shows the admin dialog.
     */
    void showAdminDialog();



}
