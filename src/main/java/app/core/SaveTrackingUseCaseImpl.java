/*
 * Builds an Observable whose source is a SaveTrackingTask for the request, so the synced-header
 * flip and the repository save both run through that task.
 */
package app.core;

public class SaveTrackingUseCaseImpl implements SaveTrackingUseCase {

    final TrackingRepository repository;

    public SaveTrackingUseCaseImpl(TrackingRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<TrackingRequest> save(TrackingRequest item) {

        SaveTrackingTask task = new SaveTrackingTask(this, item);
        OnSubscribeFromCallable taskObservable = new OnSubscribeFromCallable(task);
        return Observable.create(taskObservable);
    }
}
