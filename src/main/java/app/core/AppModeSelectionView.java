/*
 * Operations the app-mode presenter calls on its screen: toggling the mode buttons, showing
 * vehicle info, and opening the follow-up screens.
 */
package app.core;

public interface AppModeSelectionView extends ActivityView {
    void openSettings();
    void showVehicleInfo(String arg0, String arg1);
    void openTrainingSelection();
    void openLoginScreen(boolean arg0);
    void finish2();
    void openSettingsFragment(int arg0);
    void getActionState();
    void showButtons();
}
