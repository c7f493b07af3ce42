/*
 * Attaches a new order to a stop for NewOrderProcessor. It reuses the stop prepareStop returns and
 * otherwise creates one. It saves the stop, sets the order's position and flushes the session with
 * the stop as header. It returns the rule plan built from the container, the stop and the order.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderAttachTask implements Callable {
    final NewOrderProcessor attacher;
    final OrderSession request;
    final Stop stop;
    final MediaItem order;
    final String orderId;

    OrderAttachTask(
            final NewOrderProcessor attacher, final OrderSession request,
            final Stop stop, final MediaItem order, final String orderId) {
        this.attacher = attacher;
        this.request = request;
        this.stop = stop;
        this.order = order;
        this.orderId = orderId;
    }

    @Override
    public Object call() {
        return attach();
    }

    public RuleResult2 attach() {
        final int status;
        final DeviceInfo3 deviceData = request.getPickupInfo();

        // The container is saved at most once per session, because the changed flag stops repeat
        // saves.
        if (!request.isChanged()) {
            attacher.containerTable.saveContainer(deviceData);
            request.setChanged(true);
        }

        Stop head = attacher.prepareStop(request);
        final RuleResult2 results;

        // status only records whether prepareStop found a stop (1) or a new one was made (0).
        if (head != null) {
            status = 1;
        } else {
            status = 0;
            head = attacher.initNewStop(request, stop);
        }

        attacher.orderTable.save(head);
        NewOrderProcessor.log.debug("Found attachable Stop {}/{} in container {}.", head.getId(),
                                    head.getCadisStopId(), head.getId());
        // The position is set here because buildOrderPlan reads it later.
        order.setPosition(NewOrderProcessor.derivePriority(order));
        request.setHeader(head);
        request.flush();

        // A stop that already existed is reloaded through OrderStateUpdater after the flush and
        // saved again, so the plan is built from its reloaded state.
        if (status == 1) {
            final OrderStateUpdater updater = new OrderStateUpdater();
            head = updater.updateById(head.getId(), false);
            attacher.orderTable.save(head);
        }

        results = OrderStops.buildOrderPlan(deviceData, head, order);
        NewOrderProcessor.log.info("Order {}/{} attached to stop {}/{}.", order.getRowId(),
                                   orderId, head.getId(), head
                                           .getCadisStopId());
        return results;
    }
}
