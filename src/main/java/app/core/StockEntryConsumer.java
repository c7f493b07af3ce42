package app.core;

/**
 * Deletes each StockEntry through the owner's userScheduleDao. Any other item type throws
 * ClassCastException.
 */
class StockEntryConsumer implements Action1 {
    final CascadeDeleter owner;
    StockEntryConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((StockEntry) item);
    }
    public void delete(final StockEntry tenant) {
        owner.userScheduleDao.delete(tenant);
    }
}
