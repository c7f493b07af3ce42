package app.core;

/**
 * The start screen's presenter as AppModeSelectionActivity creates it: StartupPresenter as it
 * stands.
 */
public class AppModePresenterImpl extends StartupPresenter {

    public AppModePresenterImpl(AppModeSelectionView view, SettingsStore config) {
        super(view, config);
    }
}
