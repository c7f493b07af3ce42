/*
 * Receives the result of a license request for CoPilot. onNext stores the latest response on the
 * pilot. Completion or an error then reports the stored response to the license listeners.
 */
package app.core;

import kam.android.rio.copilot.CoPilot;

public class LicenseResponseSubscriber extends Subscriber<CoPilot.LicenseResponse> {
    final CoPilot pilot;

    public LicenseResponseSubscriber(CoPilot pilot) {
        this.pilot = pilot;
    }

    @Override
    public void onCompleted() {
        // A code of -1 at completion also feeds a TIMEOUT event before the listeners are told.
        if(pilot.licenseResponse.code == -1) {
            pilot.processEvent("TIMEOUT");
        }
        pilot.callLicenseListener(pilot.licenseResponse);
    }

    @Override
    public void onError(Throwable throwable) {
        // Processes a -2 response for the pending activation, then reports pilot.licenseResponse
        // as it stands.
        pilot.processEvent(CoPilot.LicenseResponse.forRequest(pilot.productKeyActivation,
                -2));
        pilot.callLicenseListener(pilot.licenseResponse);
    }

    @Override
    public void onNext(CoPilot.LicenseResponse licenseResponse) {
        pilot.licenseResponse = licenseResponse;
    }
}
