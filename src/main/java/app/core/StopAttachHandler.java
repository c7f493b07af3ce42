/*
 * Action1 subscriber for ImportAttachTask's package stream. Each Passenger is mapped with the
 * saved order entry through OrderStopMapper.toOrderItem and inserted as a package status via the
 * importer's attachmentDao.
 */
package app.core;

class StopAttachHandler implements Action1 {
    final ImportAttachTask parent;
    final Reservation stop;

    StopAttachHandler(ImportAttachTask importAttachTask, Reservation itemInfo) {
        this.parent = importAttachTask;
        this.stop = itemInfo;
    }

    @Override
    public void call(Object obj) {
        saveResult((Passenger) obj);
    }

    public void saveResult(Passenger attachment) {
        Subscription3 attachedOrder = OrderStopMapper.toOrderItem(stop, attachment);
        parent.importer.attachmentDao.insertPackageStatus(attachedOrder);
    }
}
