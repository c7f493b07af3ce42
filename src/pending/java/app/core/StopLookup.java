package app.core;

import app.core.aWC;

class StopLookup implements aWC<Long, SyncCursor> {
    final LoadingRepositoryBase context;

    StopLookup(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public SyncCursor c(Long id) {
        // A null id throws NullPointerException when it is unboxed.
        return context.writer.getEquipmentStatus(id.longValue());
    }
}
