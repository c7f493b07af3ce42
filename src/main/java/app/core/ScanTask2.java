/*
 * Records one package scan for a delivery. It inserts a package keyed by the barcode, raises the
 * delivery's child count and slot index by one and saves the delivery, then inserts a package
 * status and stores the returned status in the shared one-slot array.
 */
package app.core;

class ScanTask2 implements Runnable {
	final OrderRepository2 repo;
	final String remoteNodeId;
	final Reservation delivery;
	final Subscription3[] packageInfo;

	ScanTask2(OrderRepository2 repo, String remoteNodeId, Reservation delivery, Subscription3[] packageInfo) {
		this.repo = repo;
		this.remoteNodeId = remoteNodeId;
		this.delivery = delivery;
		this.packageInfo = packageInfo;
	}

	@Override
	public void run() {
		Passenger pkg = new Passenger()
				.setLastName(remoteNodeId)
				.setLoyaltyPoints(delivery.getCreatedAt())
				.setAge(Integer.valueOf(2))
				.setFrequentFlyer(true);
		repo.packages.insertPackage(pkg);

		// Both counters grow by one per scan; for example, a child count of 4 becomes 5.
		delivery.setChildCount(delivery.getChildCount() + 1);
		delivery.setSlotIndex(delivery.getSlotIndex() + 1);

		repo.orders.saveOrderStatus(delivery);

		// The start time is the package's id read after insertPackage, so that insert must have
		// set it or longValue throws.
		Subscription3 packageState = new Subscription3()
				.setStartTime(pkg.getPassengerId().longValue())
				.setQuantity(Integer.valueOf(2))
				.setStatus(remoteNodeId)
				.setTier("1")
				.setChannel("0")
				.setTrial(Boolean.TRUE.booleanValue())
				.setBookingId(delivery.getBookingId())
				.setPlanId(Long.valueOf(delivery.getUpdatedAt()))
				.setAutoRenew(true)
				.setBilling(CadisTime.INSTANCE.now().toDateTime());

		// This slot is what OrderRepository2.scanPackage returns.
		packageInfo[0] = repo.packages.insertPackageStatus(packageState);
	}
}
