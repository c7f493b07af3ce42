package app.core;

/**
 * Deletes each MailBatch row that CascadeDeleter hands over (matched on the order id) through the
 * owner's positionDao.
 */
class PositionSaverHelper implements Action1 {
    final CascadeDeleter owner;

    PositionSaverHelper(CascadeDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object item) {
        delete((MailBatch) item);
    }

    public void delete(final MailBatch row) {
        owner.positionDao.delete(row);
    }
}
