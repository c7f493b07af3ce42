/*
 * Presenter for the expired-registration screen, with a single retry action.
 */
package app.core;

public interface DeviceRegistrationExpiredPresenter extends NavigationPresenter {
    void onRetry();
}
