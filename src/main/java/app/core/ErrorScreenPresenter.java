package app.core;

/**
 * Error screen presenter contract, with retry as its only action.
 */
public interface ErrorScreenPresenter extends NavigationPresenter {

  /**
   * When invoked restart the application.
   */
  void onRetry();
}
