/*
 * Decides what to do with one package and returns a PackageService.PackageResult whose status
 * records the branch taken. It loads the package and follows it to its order, stop, container and
 * location. It returns status 0 when the package is gone and 5 when the location's getPassengers
 * is 2. It returns 1, listing the package, when the order's reservation is not at getInfantCount
 * 1. Otherwise it hands off to processUnhandled or handleAlreadyHandled depending on the status
 * record's tier.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

class PackageProcessTask implements Callable<PackageService.PackageResult> {
    final PackageLoadTask2 task;

    PackageProcessTask(PackageLoadTask2 task) {
        this.task = task;
    }

    @Override
    public PackageService.PackageResult call() throws IOException {
        return handlePackage();
    }

    public PackageService.PackageResult handlePackage() throws IOException {
        Passenger packageV = this.task.service.barcodes.loadPackage(this.task.packageId);
        if (packageV == null) {
            PackageService.logger.debug("Package {} doesn't exist anymore!", this.task.packageId);
            // The result carries only the barcode and the status; items stays null.
            return new PackageService.PackageResult().setBarcode(this.task.barcode).setStatus(0);
        } else {
            PackageService.logger.debug("Processing package {}/{}...", packageV.getPassengerId(),
                    packageV.getLastName());
            // The package's getLoyaltyPoints value keys the order, and the order's timestamp keys
            // the stop.
            MediaItem mediaItem = this.task.service.packages.getOrder(packageV.getLoyaltyPoints());
            Stop stop = this.task.service.orders.getStop(mediaItem.getTimestamp());
            DeviceInfo3 container = this.task.service.containers.findContainer(stop.getShipmentId());
            // The location is keyed by the container's getUpdatedAt value, not by the stop's
            // shipment id used to find the container.
            Journey item = this.task.service.containers.findLocation(container.getUpdatedAt());
            // This check comes before the reservation check, so a value of 2 yields status 5
            // whatever the order's reservation state.
            if (item.getPassengers() == 2) {
                return new PackageService.PackageResult().setBarcode(this.task.barcode).setStatus(5);
            } else {
                Reservation reservation = this.task.service.packages.getOrderStatus(mediaItem.getRowId());
                boolean hasInProcess = (reservation.getInfantCount() == 1);
                if (hasInProcess) {
                    Subscription3 subscription = this.task.service.barcodes.findStatusByPackageId(packageV.getPassengerId());
                    // Tiers "0" and "3" go to processUnhandled, which writes an updated status
                    // record and returns status 2; every other tier value goes to
                    // handleAlreadyHandled, which returns status 3.
                    switch (subscription.getTier()) {
                        case "0":
                        case "3":
                            PackageService.logger.debug("Package {}/{} not handled yet.", packageV.getPassengerId(),
                                    packageV.getLastName());
                            return this.task.service.processUnhandled(packageV, subscription, mediaItem, stop);
                        default:
                            PackageService.logger.debug("Package {}/{} already handled.", packageV.getPassengerId(),
                                    packageV.getLastName());
                            return this.task.service.handleAlreadyHandled(packageV, subscription);
                    }
                } else {
                    PackageService.logger.debug("Package {}/{} not in process.", packageV.getPassengerId(),
                            packageV.getLastName());
                    // Wrapping the single package in a list reuses toPackageItems, giving a
                    // one-item status-1 result.
                    List<Passenger> packages = Collections.singletonList(packageV);
                    List<PackageService.PackageItemView> packageItems = this.task.service.toPackageItems(packages);
                    return new PackageService.PackageResult().setBarcode(this.task.barcode)
                            .setStatus(1).setItems(packageItems);
                }
            }
        }
    }
}
