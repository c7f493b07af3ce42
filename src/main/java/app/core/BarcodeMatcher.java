/*
 * Accepts a subscription only when its status string equals the barcode held by the
 * BarcodePackageTask context.
 */
package app.core;

import app.core.Func1;

class BarcodeMatcher implements Func1<Subscription3, Boolean> {
    final BarcodePackageTask context;

    BarcodeMatcher(BarcodePackageTask context) {

        this.context = context;
    }

    @Override
    public Boolean call(final Subscription3 status) {
        return status.getStatus().equals(context.barcode);
    }
}
