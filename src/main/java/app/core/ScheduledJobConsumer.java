package app.core;

/**
 * Typed consumer that deletes each ScheduledJob through the owner's packageStatusDao.
 */
class ScheduledJobConsumer implements Action1<ScheduledJob> {
    final CascadeDeleter owner;
    ScheduledJobConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(final ScheduledJob orderStatus) {
        owner.packageStatusDao.delete(orderStatus);
    }
}
