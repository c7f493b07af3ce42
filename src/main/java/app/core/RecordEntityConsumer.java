/*
 * Typed consumer that deletes each RecordEntity through the owner CascadeDeleter's
 * orderStatusPhotoDao.
 */
package app.core;

class RecordEntityConsumer implements Action1<RecordEntity> {
    final CascadeDeleter owner;
    RecordEntityConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(final RecordEntity tenant) {
        owner.orderStatusPhotoDao.delete(tenant);
    }
}
