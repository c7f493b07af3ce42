/*
 * Saves a tracking request, handing back the saved request as an Observable.
 */
package app.core;

public interface SaveTrackingUseCase {

    Observable<TrackingRequest> save(TrackingRequest item);
}
