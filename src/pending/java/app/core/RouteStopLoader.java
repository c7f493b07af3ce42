package app.core;

import app.core.aVV;
import app.core.aWC;

class RouteStopLoader implements aWC {
    final BaseRouteRepo repo;

    RouteStopLoader(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object c(Object value) {
        return loadStop((Long) value);
    }

    /**
     * Same lookup as OrderStopSource, but typed for BaseRouteRepo.
     */
    public aVV<SyncCursor> loadStop(Long id) {
        return repo.stopStore.observeEquipment(id);
    }
}
