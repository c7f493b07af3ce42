/*
 * Rx filter that passes an order bundle only when its revision has PACKAGE_SCAN_REQUIRED, its
 * order street equals "1", and its stop count is zero.
 */
package app.core;

class PackageScanFilter implements Func1<OrderBundle, Boolean> {
    final StopScanValidator order;

    PackageScanFilter(StopScanValidator order) { this.order = order; }

    @Override
    public Boolean call(OrderBundle source) {
        return (source.getRevision().hasFeature("PACKAGE_SCAN_REQUIRED") && source
                .getOrder()
                .getStreet()
                .equals("1") && source.getOrder().getStopCount() == 0);
    }
}
