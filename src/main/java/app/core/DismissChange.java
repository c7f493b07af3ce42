package app.core;

/**
 * Event a closure task posts to show (dismissed) or hide its host's action bar
 * (ClosureFragmentPresenter: finishActivity / dismissKeyboard).
 */
public class DismissChange {
    private final boolean dismissed;

    public DismissChange(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
