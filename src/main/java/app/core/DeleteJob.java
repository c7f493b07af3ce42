/*
 * Deletes passengers by id, then adjusts each affected order status once. Revision ids go into a
 * set, so an order touched by three deleted passengers has its stop and open counts lowered by
 * one, not three.
 */
package app.core;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class DeleteJob implements Runnable{
    final DeleteTask task;
    DeleteJob(DeleteTask task) {
        this.task = task;
    }

    @Override public void run() {
        Set<Long> revisionIds = new HashSet();
        for (long id : (List<Long>) task.ids) {
            // The passenger is loaded before it is deleted because its revision id is needed in
            // the second loop.
            Passenger stop = task.owner.tagTable.loadPackage(id);
            revisionIds.add(stop.getRevisionId());
            task.owner.tagTable.deletePassenger(id);
        }

        for (long revisionId : revisionIds) {
            Reservation order = task.owner.itemTable.getOrderStatusById(revisionId);
            order.setStopCount(order.getStopCount() - 1);
            order.setOpenCount(order.getOpenCount() - 1);
            task.owner.itemTable.saveOrderStatus(order);

            new OrderStatusCalculator().calculateStatus(order);
        }
    }
}
