/*
 * Func1 that looks an id up through the repository writer's getEquipmentStatus; a null id throws
 * NullPointerException on unboxing.
 */
package app.core;

import app.core.Func1;

class StopLookup implements Func1<Long, SyncCursor> {
    final LoadingRepositoryBase context;

    StopLookup(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public SyncCursor call(Long id) {
        return context.writer.getEquipmentStatus(id.longValue());
    }
}
