/*
 * Lets the hosting fragment swap the prepare model after the presenter exists.
 */
package app.core;

public interface LogoutApprovalPresenter extends ScanPresenter2 {

    void setModel(PreparingStateListener model);
}
