/*
 * Callable that performs one order attach for OrderSyncer2. It saves the pickup container once per
 * message, ensures its Journey exists, and finds or creates a stop. It then ensures a stop status,
 * saves an order entry with status 0, turns each package into a package status and recomputes the
 * stop's status. It always returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderAttachTask2 implements Callable {
    final OrderSyncer2 context;
    final OrderSession order;
    final String orderId;

    OrderAttachTask2(OrderSyncer2 orderAttacher, OrderSession order, String str) {
        this.context = orderAttacher;
        this.order = order;
        this.orderId = str;
    }

    @Override
    public Object call() {
        return attachOrder();
    }

    public RuleResult2 attachOrder() {
        DeviceInfo3 currentContainer = order.getPickupInfo();
        if (!order.isChanged()) {

            context.containerDao.saveContainer(currentContainer);
            order.setChanged(true);
        }
        Journey persistedContainer = context.containerDao.findLocation(currentContainer.getRecordId());
        if (persistedContainer == null) {
            persistedContainer = OrderStopMapper.createJourney(currentContainer);
            // A new Journey for a container whose category is "3" starts with passenger value 2.
            // The isEmpty check rules out a null or empty category before the comparison.
            if (!StringUtils.isEmpty(currentContainer.getCategory()) && currentContainer.getCategory().equals("3")) {
                persistedContainer.setPassengers(2);
            }

            context.containerDao.saveLocation(persistedContainer);
        }
        // This local MediaItem shadows the field of the same name, so from here on the
        // OrderSession is reached as this.order.
        MediaItem order = this.order.getOrder();

        Stop findByOrder = new StopFinder2().findStop(this.order, order.getHeader());
        Stop savedStop;
        if (findByOrder == null) {
            savedStop = OrderStopMapper.buildStop(this.order);
            savedStop.setSyncState(1);
            Stop createNewStop = OrderStopMapper.createNewStop(this.order, savedStop);
            context.positionDao.saveStop(createNewStop);
            savedStop = createNewStop;
        } else {
            findByOrder.setSyncState(3);
            savedStop = findByOrder;
        }
        OrderSyncer2.log.debug("Found attachable Stop {}/{} in containerToImport {}.", savedStop.getId(), savedStop.getName(), savedStop.getId());
        this.order.setHeader(savedStop);
        this.order.flush();
        OptionalRecord stopEntry = context.positionDao.getStatusForStop(savedStop.getId().longValue());
        // Unlike the import path, an existing stop status is left untouched; only a newly created
        // one is saved.
        if (stopEntry == null) {
            stopEntry = OrderStopMapper.createStopRecord(savedStop);
            context.positionDao.saveStopStatus(stopEntry);
        }
        Reservation fromOrder = OrderStopMapper.createOrderEntry(order, stopEntry, "0", 0);
        context.packageDao.saveOrderStatus(fromOrder);
        context.stockDao.observePackagesByOrder(fromOrder.getCreatedAt()).subscribe(new OrderAttachHandler2(this, fromOrder));
        new OrderStatusUpdater().updateStatus(savedStop);
        OrderSyncer2.log.info("Order {}/{} attached to stop {}/{}.", order.getSortIndex(), this.orderId, savedStop.getId(), savedStop.getName());
        return null;
    }
}
