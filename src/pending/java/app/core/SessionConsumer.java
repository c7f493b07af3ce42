package app.core;

/**
 * Deletes each Session through the owner's loadingEquipmentDao. Any other item type throws
 * ClassCastException.
 */
class SessionConsumer implements Action1 {
    final CascadeDeleter owner;
    SessionConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void accept(Object item) {
        delete((Session) item);
    }
    public void delete(final Session pojo) {
        owner.loadingEquipmentDao.delete(pojo);
    }
}
