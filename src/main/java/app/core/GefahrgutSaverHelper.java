package app.core;

/**
 * Deletes each Gefahrgut row that CascadeDeleter hands over (matched on the order id) through the
 * owner's gefahrgutDao.
 */
class GefahrgutSaverHelper implements Action1 {
    final CascadeDeleter owner;

    GefahrgutSaverHelper(CascadeDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object item) {
        delete((Gefahrgut) item);
    }

    public void delete(final Gefahrgut row) {
        owner.gefahrgutDao.delete(row);
    }
}
