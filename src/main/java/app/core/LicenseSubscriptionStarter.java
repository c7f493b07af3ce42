/*
 * On subscription, stores the subscriber on the CoPilot before processing the pending product key
 * activation, so responses from that processing can reach the subscriber.
 */
package app.core;

import kam.android.rio.copilot.CoPilot;

public class LicenseSubscriptionStarter implements Observable.OnSubscribe<CoPilot.LicenseResponse> {
    final CoPilot pilot;
    public LicenseSubscriptionStarter(CoPilot pilot) {
        this.pilot = pilot;
    }

    @Override
    public void call(Subscriber<? super CoPilot.LicenseResponse> subscriber) {
        pilot.licenseSubscriber = subscriber;
        pilot.processEvent(pilot.productKeyActivation);
    }
}
