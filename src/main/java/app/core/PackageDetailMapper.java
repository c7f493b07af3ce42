/*
 * Mapping function that expands one package id into a PackageDetail.
 */
package app.core;

import app.core.Func1;

class PackageDetailMapper implements Func1 {
    final PackageDetailLoader loader;

    PackageDetailMapper(PackageDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object packageId) {
        return buildPackageDetail((Long) packageId);
    }

    /**
     * Seven reads form a chain: the package and its status record by package id, the order by the
     * package's getLoyaltyPoints, the reservation by the order's row id, the stop by the order's
     * timestamp, and the container and location both by the stop's shipment id.
     */
    public PackageDetail buildPackageDetail(Long packageId) {
        Passenger subscription = loader.barcodes.loadPackage(packageId);
        Subscription3 packageRecord = loader.barcodes.findStatusByPackageId(packageId);
        MediaItem order = loader.packages.getOrder(subscription.getLoyaltyPoints());
        Reservation reservation = loader.packages.getOrderStatus(order.getRowId());
        Stop stop = loader.orders.getStop(order.getTimestamp());
        DeviceInfo3 container = loader.containers.findContainer(stop.getShipmentId());
        Journey item = loader.containers.findLocation(stop.getShipmentId());
        return new PackageDetail().setParcel(subscription).setPackageRecord(packageRecord).setOrder(order)
                .setFulfillment(reservation).setContainer(container).setItem(item);
    }
}
