/*
 * Adds register, refresh and an activity check to the scan presenter contract.
 */
package app.core;

public interface PresenterContract extends ScanPresenter2 {

    void register();

    void refresh();

    boolean isActive();

}
