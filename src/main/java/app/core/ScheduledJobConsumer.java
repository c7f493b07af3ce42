package app.core;

/**
 * Typed consumer that deletes each PackageStatus through the owner's packageStatusDao.
 */
class ScheduledJobConsumer implements Action1<PackageStatus> {
    final CascadeDeleter owner;
    ScheduledJobConsumer(CascadeDeleter owner) {
        this.owner = owner;
    }
    @Override
    public void call(final PackageStatus orderStatus) {
        owner.packageStatusDao.delete(orderStatus);
    }
}
