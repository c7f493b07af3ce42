/*
 * Gets onStarted when transmission completes, and dismiss on cancel or close.
 */
package app.core;

public interface TransmissionModel extends FilterValue {

    void onStarted();

    void dismiss();
}
