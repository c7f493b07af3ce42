package app.core;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Deletes the order status photos with these ids (the photo source's hasItems, which the photo
 * screen calls deletePhotos); answers true once they are removed.
 */
class AvailabilityCheckTask implements Callable<Boolean> {
    final PagedRepository owner;
    final Collection<Long> ids;

    AvailabilityCheckTask(PagedRepository owner, Collection<Long> ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public Boolean call() {
        owner.dataApi.removePhotos(ids);
        return true;
    }
}
