/*
 * Screen fed by TransmissionPresenterImpl with progress, connection state and error codes.
 */
package app.core;

public interface TransmissionView extends ScanView2 {

    void showProgress(int current, int maximum);

    void showConnectionStatus(boolean status);

    void showError(int errorCode);

}
