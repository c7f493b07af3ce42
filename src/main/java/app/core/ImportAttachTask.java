/*
 * Callable that OrderImporter2.createOrder runs through database.execute to import a new order. It
 * persists the pickup container and its Journey, finds or creates the stop, and saves the stop and
 * order statuses. It then turns the order's packages into package statuses, confirms the changes
 * and returns the built result. Exceptions escape to createOrder, which wraps them in
 * RuleException.
 */
package app.core;

import java.util.concurrent.Callable;

class ImportAttachTask implements Callable {
    final OrderImporter2 importer;
    final OrderSession message;
    final String orderId;

    ImportAttachTask(OrderImporter2 importer, OrderSession message, String orderId) {
        this.importer = importer;
        this.message = message;
        this.orderId = orderId;
    }

    @Override
    public Object call() {
        return importOrder();
    }

    public RuleResult2 importOrder() {
        DeviceInfo3 currentContainer = message.getPickupInfo();
        // The changed flag makes the container save happen once per message. On later calls the
        // container is only marked with sync state 3 and is not saved here.
        if (!message.isChanged()) {
            currentContainer.setSyncState(1);
            importer.containerDao.saveContainer(currentContainer);
            message.setChanged(true);
        } else {
            currentContainer.setSyncState(3);
        }
        Journey persistedContainer = importer.containerDao.findLocation(currentContainer.getRecordId());
        int defaultContainerStatus = 0;
        if (persistedContainer == null) {
            persistedContainer = OrderStopMapper.createJourney(currentContainer);
            importer.containerDao.saveLocation(persistedContainer);
        } else {
            // For an existing Journey, a passenger value of 1 gives status 1, while 0, 2 and any
            // other value leave the default 0. A newly created Journey also gives 0.
            switch (persistedContainer.getPassengers()) {
                case 0:
                case 2:
                    defaultContainerStatus = 0;
                    break;
                case 1:
                    defaultContainerStatus = 1;
                    break;
            }
        }
        MediaItem order = message.getOrder();
        order.setSyncState(1);
        Stop findByOrder = new StopFinder2().findStop(message, order.getHeader());
        Stop savedStop;
        if (findByOrder == null) {
            savedStop = OrderStopMapper.buildStop(message);
            savedStop.setSyncState(1);
            Stop createNewStop = OrderStopMapper.createNewStop(message, savedStop);
            importer.stopDao.saveStop(createNewStop);
            savedStop = createNewStop;
        } else {
            findByOrder.setSyncState(3);
            savedStop = findByOrder;
        }
        OrderImporter2.logger.debug("Found attachable Stop {}/{} in container {}.", savedStop.getId(), savedStop.getName(), savedStop.getId());
        message.setHeader(savedStop);
        message.flush();
        OptionalRecord stopEntry = importer.stopDao.getStatusForStop(savedStop.getId().longValue());
        if (stopEntry == null) {
            stopEntry = OrderStopMapper.createStopRecord(savedStop);
        }
        // The derived status is written even to an existing stop status, overwriting its previous
        // value.
        stopEntry.setStatus(Integer.valueOf(defaultContainerStatus));
        importer.stopDao.saveStopStatus(stopEntry);
        Reservation fromOrder = OrderStopMapper.createOrderEntry(order, stopEntry, "0", defaultContainerStatus);
        importer.orderDao.saveOrderStatus(fromOrder);
        importer.attachmentDao.observePackagesByOrder(fromOrder.getCreatedAt()).subscribe(new StopAttachHandler(this, fromOrder));
        OrderImporter2.logger.info("Order {}/{} attached to stop {}/{}.", order.getSortIndex(), this.orderId, savedStop.getId(), savedStop.getName());
        // The result is built before confirmChanges runs. confirmChanges sets the order sync state
        // back to 0, saves the order, and refreshes or updates the stops under the order's stop
        // key.
        RuleResult2 buildResult = OrderStopMapper.buildResult(currentContainer, savedStop, order);
        importer.confirmChanges(order);
        return buildResult;
    }
}
