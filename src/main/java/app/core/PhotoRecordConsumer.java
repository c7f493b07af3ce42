/*
 * Deletes each Session2 item through the owner CascadeDeleter's packageStatusPhotoDao; call casts
 * its input, so other types throw ClassCastException.
 */
package app.core;

class PhotoRecordConsumer implements Action1 {
    final CascadeDeleter owner;
    PhotoRecordConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((Session2) item);
    }
    public void delete(final Session2 pojo) {
        owner.packageStatusPhotoDao.delete(pojo);
    }
}
