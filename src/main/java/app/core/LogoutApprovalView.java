package app.core;

/**
 * A visual interface used by <code>LogoutApprovalPresenterImpl</code>.
 */
public interface LogoutApprovalView extends ScanView2 {

}
