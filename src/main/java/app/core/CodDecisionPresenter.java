/*
 * Presenter contract that adds accept and decline actions to ScanPresenter2.
 */
package app.core;

public interface CodDecisionPresenter extends ScanPresenter2 {
    void accept();

    void decline();
}
