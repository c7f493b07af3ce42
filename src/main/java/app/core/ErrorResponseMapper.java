/*
 * Maps any failure to a LicenseResponse with code -2 for the stored activation request, so an
 * error continues down the stream as an ordinary response.
 */
package app.core;

import kam.android.rio.copilot.CoPilot;

public class ErrorResponseMapper implements Func1 {

    final CoPilot pilot;
    final CoPilot.ActivationRequest request;

    public ErrorResponseMapper(CoPilot pilot, CoPilot.ActivationRequest request) {
        this.pilot = pilot;
        this.request = request;
    }

    @Override
    public Object call(Object o) {
        return toErrorResponse((Throwable) o);
    }

    /**
     * The result depends only on the request, never on which throwable arrived.
     */
    public CoPilot.LicenseResponse toErrorResponse(Throwable e) {
        return CoPilot.LicenseResponse.forRequest(request, -2);
    }
}
