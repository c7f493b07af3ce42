/*
 * Action1 subscriber for OrderAttachTask2's package stream. Each emitted Passenger is mapped with
 * the saved order entry through OrderStopMapper.toOrderItem and inserted as a package status via
 * the task's stockDao.
 */
package app.core;

class OrderAttachHandler2 implements Action1 {
    final OrderAttachTask2 parent;
    final Reservation stop;

    OrderAttachHandler2(OrderAttachTask2 orderAttachTask2, Reservation itemInfo) {
        this.parent = orderAttachTask2;
        this.stop = itemInfo;
    }

    @Override
    public void call(Object obj) {
        saveResult((Passenger) obj);
    }

    public void saveResult(Passenger attachment) {
        Subscription3 attachedOrder = OrderStopMapper.toOrderItem(stop, attachment);
        parent.context.stockDao.insertPackageStatus(attachedOrder);
    }
}
