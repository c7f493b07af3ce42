/*
 * Data access contract for waiting stops: reactive load, remove, state apply and update of
 * tracking requests, plus direct lookup and location update.
 */
package app.core;

import java.util.List;

public interface WaitingRepository  {
    Observable<TrackingRequest> loadStops();
    Observable<Void> removeStop(long stopId);
    Observable<Void> applyStates(List<TrackingRequest> stops);
    Observable<TrackingRequest> updateStop(TrackingRequest stop);
    void updateLocation(String stopCode, Double latitude, Double longitude, int updateLocation);

    YardInventoryRecord findStop(String stopCode);
}
