package app.core;

/**
 * Event a closure task posts to show or hide its host's navigation (ClosureFragmentPresenter).
 */
public class VisibilityChange {
    private final boolean visible;

    public VisibilityChange(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
