package app.core;

import java.util.concurrent.Callable;

/**
 * ScanController's package scan inside one database transaction: marks the package processed,
 * saves its status and recalculates its order's status. Answers whether the order's packages
 * are now complete (order status "3").
 */
class PackageScanTransaction implements Callable<Boolean> {

    private final ScanController controller;

    private final Subscription3 packageStatus;

    private final Reservation order;

    PackageScanTransaction(ScanController controller, Subscription3 packageStatus, Reservation order) {
        this.controller = controller;
        this.packageStatus = packageStatus;
        this.order = order;
    }

    @Override
    public Boolean call() {
        controller.markPackageProcessed(packageStatus);
        controller.packages.insertPackageStatus(packageStatus);
        if (order == null) {
            return false;
        }
        controller.helper.calculateStatus(order);
        return "3".equals(order.getStreet());
    }
}
