package app.core;

/**
 * The presenter of a screen that runs one step of a stop's process (e.g. its finalization).
 */
public interface StopSubPresenter extends NavigationPresenter {
}
