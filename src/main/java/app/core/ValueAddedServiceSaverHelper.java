package app.core;

/**
 * Deletes each ValueAddedService row that CascadeDeleter hands over (matched on the order id) through the
 * owner's valueAddedServiceDao.
 */
class ValueAddedServiceSaverHelper implements Action1 {
    final CascadeDeleter owner;

    ValueAddedServiceSaverHelper(CascadeDeleter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object item) {
        delete((ValueAddedService) item);
    }

    public void delete(final ValueAddedService row) {
        owner.valueAddedServiceDao.delete(row);
    }
}
