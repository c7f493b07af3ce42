package app.core;

/**
 * Typed consumer that deletes each Task through the owner's loadingEquipmentStatusDeviationDao.
 */
class TaskConsumer implements Action1<Task> {
    final CascadeDeleter owner;
    TaskConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void accept(final Task tenant) {
        owner.loadingEquipmentStatusDeviationDao.delete(tenant);
    }
}
