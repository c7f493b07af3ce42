package app.core;

import app.core.aVV;
import app.core.aWC;

class OrderStopSource implements aWC<Long, aVV<SyncCursor>> {
    final BaseRouteRepository repo;

    OrderStopSource(BaseRouteRepository repo) {
        this.repo = repo;
    }

    @Override
    public aVV<SyncCursor> c(Long id) {
        // The id must be non-null. It is looked up in the cache API held as stopStore.
        return repo.stopStore.observeEquipment(id);
    }
}
