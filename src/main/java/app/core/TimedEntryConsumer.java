package app.core;

/**
 * Deletes each StopStatus through the owner's stopStatusDao. Any other item type throws
 * ClassCastException.
 */
class TimedEntryConsumer implements Action1 {
    final CascadeDeleter owner;
    TimedEntryConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((StopStatus) item);
    }
    public void delete(final StopStatus stopStatus) {
        owner.stopStatusDao.delete(stopStatus);
    }
}
