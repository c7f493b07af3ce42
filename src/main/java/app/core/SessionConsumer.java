package app.core;

/**
 * Deletes each LoadingEquipment through the owner's loadingEquipmentDao. Any other item type throws
 * ClassCastException.
 */
class SessionConsumer implements Action1 {
    final CascadeDeleter owner;
    SessionConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((LoadingEquipment) item);
    }
    public void delete(final LoadingEquipment pojo) {
        owner.loadingEquipmentDao.delete(pojo);
    }
}
