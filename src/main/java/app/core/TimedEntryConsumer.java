package app.core;

/**
 * Deletes each TimedEntry through the owner's stopStatusDao. Any other item type throws
 * ClassCastException.
 */
class TimedEntryConsumer implements Action1 {
    final CascadeDeleter owner;
    TimedEntryConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((TimedEntry) item);
    }
    public void delete(final TimedEntry stopStatus) {
        owner.stopStatusDao.delete(stopStatus);
    }
}
