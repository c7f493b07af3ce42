package app.core;

/**
 * Deletes each Token2 row that CascadeDeleter hands over (matched on the order id) through the
 * owner's valueAddedServiceDao.
 */
class ValueAddedServiceSaverHelper implements Action1 {
    final CascadeDeleter owner;

    ValueAddedServiceSaverHelper(CascadeDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object item) {
        delete((Token2) item);
    }

    public void delete(final Token2 row) {
        owner.valueAddedServiceDao.delete(row);
    }
}
