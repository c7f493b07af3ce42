/*
 * Processes the owner's order as a Callable and returns a result, or null when its stored status
 * already carries infant count 2 or 3. Otherwise it subscribes a StatusListener3 to the statuses
 * for the booking, then sets order, stop and container levels in turn. Each level gets 5 when its
 * count is zero and 3 otherwise. It saves each level and builds the result before calling
 * CancellationImporter.applyCancellation.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderProcessTask implements Callable {
    final CancellationImporter owner;

    @Override
    public Object call() {
        return processOrder();
    }

    public RuleResult2 processOrder() {
        Reservation pkg = owner.statusRepo.getOrderStatusById(owner.order.getRowId());
        if (pkg.getInfantCount() == 2 || pkg.getInfantCount() == 3) {
            // Returning null here means nothing is saved and applyCancellation is not called.
            return null;
        }

        owner.routeRepo.observeStatusesByOrderStatus(pkg.getBookingId()).subscribe(new StatusListener3(this));

        // Order position is 5 with no packages and 3 with at least one; for example, a count of 2
        // gives 3.
        long routes = owner.routeRepo.countPackagesByOrder(owner.order.getRowId());
        if (routes == 0) {
            owner.order.setPosition(5);
        } else {
            owner.order.setPosition(3);
        }

        owner.statusRepo.saveOrder(owner.order);
        // The stop is found through the order's timestamp value, and its status follows its
        // telegram count.
        Stop stop = owner.changeRepo.getStop(owner.order.getTimestamp());
        long records = owner.telegramRepo.countTelegramsForStop(stop.getStopId());
        if (records == 0) {
            stop.setStatus(5);
        } else {
            stop.setStatus(3);
        }

        owner.changeRepo.saveStop(stop);
        DeviceInfo3 container = owner.orderRepo.find(stop.getContainerKey());
        // The container is counted by its updatedAt value, as elsewhere for containers, and its
        // version field holds the 5 or 3 code.
        long telegrams = owner.telegramRepo.countTelegramsForContainer(container.getUpdatedAt());
        if (telegrams == 0) {
            container.setVersion(5);
        } else {
            container.setVersion(3);
        }

        owner.orderRepo.saveContainer(container);
        RuleResult2 result = OrderStopMapper.buildResult(container, stop, owner.order);
        // The result is built before applyCancellation runs, so it reflects the values just saved.
        CancellationImporter.applyCancellation(owner);

        return result;
    }

    OrderProcessTask(CancellationImporter owner) {
        this.owner = owner;
    }
}
