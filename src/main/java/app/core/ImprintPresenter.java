package app.core;

/**
 * Contract for the imprint presenter. It adds nothing to NavigationPresenter.
 */
public interface ImprintPresenter extends NavigationPresenter {
}
