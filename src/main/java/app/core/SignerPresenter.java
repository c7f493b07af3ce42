/*
 * Extends ScanPresenter2 with the two actions submit and showInfo.
 */
package app.core;

public interface SignerPresenter extends ScanPresenter2 {
    void submit();

    void showInfo();
}
