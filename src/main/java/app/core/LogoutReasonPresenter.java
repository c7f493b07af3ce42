/*
 * Lets the hosting fragment replace the cancel model on a live presenter.
 */
package app.core;

public interface LogoutReasonPresenter extends ScanPresenter2 {

    void setModel(LogoutReasonModel model);
}
