/*
 * Callable that saves a tracking request through its owner's repository and returns what save
 * returns.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveTrackingTask implements Callable {

    final SaveTrackingUseCaseImpl owner;
    final TrackingRequest request;

    SaveTrackingTask(SaveTrackingUseCaseImpl owner, TrackingRequest item) {
        this.owner = owner;
        this.request = item;
    }

    @Override
    public Object call() {
        return execute();
    }

    public TrackingRequest execute() {

        // A header already synced becomes unsynced and closed before saving, which stores it
        // unpublished and archived.
        if (request.getHeader().isSynced()) {
            request.getHeader().setSynced(false);
            request.getHeader().setClosed(true);
        }

        return owner.repository.save(request);
    }

}
