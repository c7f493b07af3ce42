/*
 * Screen for the expired-registration presenter, which adds a text message display.
 */
package app.core;

interface DeviceRegistrationExpiredView extends ActivityView {
    void showMessage(String arg0);
}
