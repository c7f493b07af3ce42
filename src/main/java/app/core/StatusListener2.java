package app.core;

import kam.android.rio.copilot.CoPilot;

/**
 * Implemented by LicenseActivity, which shows non-null status messages as toasts.
 */
public interface StatusListener2 {
    /**
     * Handle the status info from CoPilot.
     * @param statusInfo The info sent by CoPilot
     */
    void onStatusChanged(CoPilot.StatusInfo statusInfo);
}
