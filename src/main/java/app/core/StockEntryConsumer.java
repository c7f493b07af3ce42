package app.core;

/**
 * Deletes each UserSchedule through the owner's userScheduleDao. Any other item type throws
 * ClassCastException.
 */
class StockEntryConsumer implements Action1 {
    final CascadeDeleter owner;
    StockEntryConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        delete((UserSchedule) item);
    }
    public void delete(final UserSchedule tenant) {
        owner.userScheduleDao.delete(tenant);
    }
}
