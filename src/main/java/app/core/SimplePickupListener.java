/*
 * For orders with retries 2 and the SIMPLE_PICKUP_FLOW flag, sets the processed count to the sort
 * index and the street flag to "1"; package updates are ignored.
 */
package app.core;

public class SimplePickupListener implements WorkStatusListener {
    @Override
    public void onOrderUpdated(Reservation f) {
        MediaItem order = StoreHolder2.Instance.getStore().getChainTable().getOrder(f.getCreatedAt());
        if (order.getRetries().intValue() == 2 && order.hasFlag("SIMPLE_PICKUP_FLOW")) {
            f.setProcessedCount(f.getSortIndex());
            f.setStreet("1");
            f.setZipCode("0");
        }
    }

    @Override
    public void onPackageUpdated(Subscription3 packageStatus) {
    }
}
