/*
 * Subscriber that turns each emitted package of an order into a package status tied to that
 * order's reservation, reusing an existing status for the same package id with a warning.
 */
package app.core;

class PackageStatusInitializer implements Action1<Passenger> {
    final OrderStatusFactory owner;
    final Reservation order;

    PackageStatusInitializer(OrderStatusFactory owner, Reservation order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void call(Passenger passenger) {
        apply(passenger);
    }

    public void apply(Passenger passenger) {
        Subscription3 packageStatus = owner.packageDao.findStatusByPackageId(passenger.getPassengerId().longValue());
        if (packageStatus == null) {
            packageStatus = new Subscription3();
        } else {
            OrderStatusFactory.log.warn("Status for package <{}/{}> already exists.", passenger.getPassengerId(), passenger.getLastName());
        }
        // Copied here are the package id, the reservation's booking id and stop status number, and
        // the package's last name and age; the trial and renewal flags start false.
        packageStatus.setStartTime(passenger.getPassengerId().longValue());
        packageStatus.setBookingId(order.getBookingId());
        packageStatus.setPlanId(Long.valueOf(order.getUpdatedAt()));
        packageStatus.setStatus(passenger.getLastName());
        packageStatus.setQuantity(passenger.getAge());
        packageStatus.setTrial(false);
        packageStatus.setAutoRenew(false);
        packageStatus.setTier("0");
        packageStatus.setChannel("0");
        // The listener sees the status before the insert.
        if (owner.listener != null) {
            owner.listener.onPackageUpdated(packageStatus);
        }
        owner.packageDao.insertPackageStatus(packageStatus);
    }
}
