/*
 * Deletes each TrackedItem through the owner CascadeDeleter's orderFeatureDao; call casts its
 * input, so other item types throw ClassCastException.
 */
package app.core;

class TrackedItemConsumer implements Action1 {
    final CascadeDeleter owner;
    TrackedItemConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((TrackedItem) item);
    }
    public void delete(final TrackedItem pojo) {
        owner.orderFeatureDao.delete(pojo);
    }
}
