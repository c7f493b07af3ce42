package app.core;

/**
 * A visual interface used by <code>LogoutReasonPresenterImpl</code>.
 */
public interface LogoutReasonView extends ScanView2 {

}
