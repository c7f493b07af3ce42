/*
 * Turns each inventory record emitted by WaitingRepositoryImpl.loadStops into a TrackingRequest
 * that carries the record plus its damages and photos, both looked up by the record's inventory
 * id.
 */
package app.core;

class StopItemMapper implements Func1 {
    final WaitingRepositoryImpl repository;

    StopItemMapper(WaitingRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Object call(Object value) {
        // An element of any other type raises ClassCastException.
        return mapStop((YardInventoryRecord) value);
    }

    public TrackingRequest mapStop(YardInventoryRecord header) {
        TrackingRequest tracking = new TrackingRequest();
        tracking.setHeader(header);
        tracking.setDamages(repository.source.getDamages(header.getInventoryId()));
        tracking.setPhotos(repository.source.getPhotos(header.getInventoryId()));
        return tracking;
    }
}
