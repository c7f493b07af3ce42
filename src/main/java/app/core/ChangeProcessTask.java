/*
 * Callable that UpdateImporter runs for an incoming order change. It compares the stored order
 * with the message and decides whether anything needs doing. If so, it makes sure the container
 * and its Journey are persisted, delegates to one of three OrderChangeHandler strategies and
 * returns that strategy's result.
 */
package app.core;

import java.util.concurrent.Callable;

class ChangeProcessTask implements Callable {
    final UpdateImporter processor;
    final OrderSession message;

    ChangeProcessTask(UpdateImporter updateImporter, OrderSession orderSession) {
        this.processor = updateImporter;
        this.message = orderSession;
    }

    @Override
    public Object call() {
        return processChange();
    }

    public RuleResult2 processChange() {
        MediaItem incomingOrder = message.getOrder();
        boolean isMoved;
        boolean isAttached;

        Reservation orderEntry = processor.orderStore.getOrderStatus(processor.order.getSortIndex());
        isMoved = !processor.order.getSlug().equals(incomingOrder.getSlug());
        // An infant count of 2 or 3 on the stored order status means the order is attached.
        // Attached with an unchanged slug means nothing to do, so null is returned.
        if (orderEntry.getInfantCount() == 2 || orderEntry.getInfantCount() == 3) {
            isAttached = true;
        } else {
            isAttached = false;
        }
        if (isAttached && !isMoved) {
            return null;
        }

        DeviceInfo3 currentContainer = message.getPickupInfo();
        if (!message.isChanged()) {
            currentContainer.setSyncState(1);
            processor.cacheRef.saveContainer(currentContainer);

            message.setChanged(true);
        }
        Journey persistedContainer = processor.cacheRef.findLocation(currentContainer.getRecordId());
        if (persistedContainer == null) {
            persistedContainer = OrderStopMapper.createJourney(currentContainer);
            processor.cacheRef.saveLocation(persistedContainer);
        }
        OrderChangeHandler strategy = null;
        // Not moved, and therefore not attached given the return above, uses
        // AttachOrCreateStrategy. Moved but not attached uses AttachToStopStrategy. Moved and
        // attached uses CreateStopStrategy.
        if (!isMoved || !isAttached) {
            if (isMoved) {
                strategy = new AttachToStopStrategy();
            } else {
                strategy = new AttachOrCreateStrategy();
            }
        } else {
            strategy = new CreateStopStrategy();
        }


        return strategy.processChange(message, processor.order);
    }
}
