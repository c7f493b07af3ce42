package app.core;

/**
 * A <code>LogoutPlugin</code> extends the logout process with custom logout functionality.
 * All plugins are invoked by the infrastructure when a logout is prepared, granted or cancelled.
 */
public interface LogoutPlugin extends ServiceMarker {

    /**
     * Prepares the logout.
     * @return an observable of the prepare procedure, or <code>null</code> if there is nothing to prepare
     */
    Single<Void> prepare();

    /**
     * Performs the plugin's part of a granted logout.
     * @return an observable of the logout procedure, or <code>null</code> if there is nothing to do
     */
    Single<Void> grant();

    /**
     * Cancels the logout.
     * @return an observable of the cancel procedure, or <code>null</code> if there is nothing to do
     */
    Single<Void> cancel();

    /**
     * Checker for the logout approval.
     */
    LogoutApprovalChecker getApprovalChecker();
}
