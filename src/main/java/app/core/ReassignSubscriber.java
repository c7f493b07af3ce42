/*
 * For each emitted reservation, sets its infant count to 3 and saves it. It then re-saves the
 * reservation's order stamped with the held stop's id and appends a new kind-2 status for the plan
 * to the shared output list.
 */
package app.core;

import java.util.List;

import app.core.Action1;

class ReassignSubscriber implements Action1 {
    final StopAssignmentService owner;
    final Stop order;
    final OptionalRecord plan;
    final List out;

    ReassignSubscriber(StopAssignmentService owner, Stop order, OptionalRecord plan, List out) {
        this.owner = owner;
        this.order = order;
        this.plan = plan;
        this.out = out;
    }

    @Override
    public void call(Object value) {
        handleAssignment((Reservation) value);
    }

    public void handleAssignment(Reservation status) {
        status.setInfantCount(3);
        owner.orderDao.saveOrderStatus(status);

        MediaItem record = owner.orderDao.getOrder(status.getCreatedAt());
        // The record returned by writeOrder, not the one read before it, is stamped, saved and
        // used for the new status.
        MediaItem orderRecord = owner.orderDao.writeOrder(record);
        orderRecord.setTimestamp(order.getId().longValue());
        owner.orderDao.saveOrder(orderRecord);
        Reservation m = new OrderStatusFactory(owner.dataStore, owner.config).createStatus(plan, orderRecord, 2);
        out.add(m);
    }
}
