/*
 * Callable that turns the most recent pricing reading into a geofence of radius 1000 around its
 * position, or returns null when no reading is recent enough.
 */
package app.core;

import java.util.concurrent.Callable;

class RouteProposalTask implements Callable<Geofence> {
    final StopAssignmentService service;

    RouteProposalTask(StopAssignmentService service) {
        this.service = service;
    }

    @Override
    public Geofence call() {
        return buildProposal();
    }

    public Geofence buildProposal() {
        PricingInfo latest = this.service.dataStore.getQueueRepository().createItem();
        // values older than five minutes are ignored
        if (latest != null && new Duration(latest.getRate(), CadisTime.INSTANCE.now().toDateTime()).iMillis / 60000 > 5) {
            latest = null;
        }
        if (latest == null) {
            return null;
        }
        Geofence geofence = new Geofence().setRadius(1000.0d);
        // Latitude comes from the surcharge and longitude from the base fare.
        geofence.add(new GpsPosition().setLatitude(latest.getSurcharge().doubleValue()).setLongitude(latest.getBaseFare().doubleValue()));
        return geofence;
    }
}
