package app.core;

import kam.android.rio.copilot.CoPilot;

/**
 * Implemented by LicenseActivity, which registers itself with CoPilot while resumed.
 */
public interface LicenseResponseListener {

    /**
     * Handle the response for a licensing request.
     * @param licenseResponse The response
     */
    void onLicenseResponse(CoPilot.LicenseResponse licenseResponse);
}
