/*
 * Routes an order lookup for one barcode back to the presenter: no orders falls through to a
 * container lookup, several open order selection, and a single order is selected directly.
 */
package app.core;

import java.util.List;

class PackageLookupCallback implements OrderProcessor.BarcodeCallback {
    final BarcodeScanPresenter owner;
    final String barcode;

    PackageLookupCallback(BarcodeScanPresenter owner, String barcode) {
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override
    public void onNoOrders() {
        owner.lookupContainer(barcode);
    }

    @Override
    public void onOrdersFound(List<Long> orders) {
        owner.launchOrderSelection(barcode, orders);
    }

    @Override
    public void onOrderFound(long order) {
        owner.selectOrder(barcode, order);
    }
}
