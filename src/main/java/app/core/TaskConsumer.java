package app.core;

/**
 * Typed consumer that deletes each LoadingEquipmentStatusDeviation through the owner's loadingEquipmentStatusDeviationDao.
 */
class TaskConsumer implements Action1<LoadingEquipmentStatusDeviation> {
    final CascadeDeleter owner;
    TaskConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(final LoadingEquipmentStatusDeviation tenant) {
        owner.loadingEquipmentStatusDeviationDao.delete(tenant);
    }
}
