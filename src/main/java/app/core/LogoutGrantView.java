/*
 * Presenter contract that allows the finish listener to be swapped after creation.
 */
package app.core;

public interface LogoutGrantView extends ScanPresenter2
{
    void setView(FinishStateListener view);
}
