/*
 * Deletes each SortedItem through the owner CascadeDeleter's signerDao; call casts its input, so
 * other item types throw ClassCastException.
 */
package app.core;

class SortedItemConsumer implements Action1 {
    final CascadeDeleter owner;
    SortedItemConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((SortedItem) item);
    }
    public void delete(final SortedItem tenant) {
        owner.signerDao.delete(tenant);
    }
}
