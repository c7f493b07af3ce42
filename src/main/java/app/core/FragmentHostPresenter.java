package app.core;

/**
 * Presenter contract of a BaseDetailActivity screen.
 */
public interface FragmentHostPresenter extends NavigationPresenter {
}
