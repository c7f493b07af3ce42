package app.core;

/**
 * Screen that hosts a FragmentHostPresenter and hands it the signed-in user's settings.
 */
public interface FragmentHost extends ActivityView {
    UserProfile getSettings();
}
