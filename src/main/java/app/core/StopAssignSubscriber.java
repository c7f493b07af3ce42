/*
 * For each media item, optionally re-stamps it with the held stop's id and saves it. It then
 * appends a kind-1 status for the plan to the shared list.
 */
package app.core;

import java.util.List;

import app.core.Action1;

class StopAssignSubscriber implements Action1<MediaItem> {
    final StopAssignmentService owner;
    final boolean reset;
    final Stop order;
    final OptionalRecord plan;
    final List results;

    StopAssignSubscriber(StopAssignmentService owner, boolean reset, Stop order, OptionalRecord plan, List results) {
        this.owner = owner;
        this.reset = reset;
        this.order = order;
        this.plan = plan;
        this.results = results;
    }

    @Override
    public void call(MediaItem mediaItem) {
        // Without reset the item is not saved, but a status is still created from it.
        if (reset) {
            mediaItem.setTimestamp(order.getId().longValue());
            owner.orderDao.saveOrder(mediaItem);
        }
        Reservation m = new OrderStatusFactory(owner.dataStore, owner.config).createStatus(plan, mediaItem, 1);
        results.add(m);
    }
}
