/*
 * Keeps a reservation only when its country value equals the barcode held by the resolver.
 */
package app.core;

import app.core.Func1;

class BarcodeFilter implements Func1<Reservation, Boolean> {
    final BarcodeResolver resolver;

    BarcodeFilter(BarcodeResolver resolver) {

        this.resolver = resolver;
    }

    @Override
    public Boolean call(final Reservation item) {
        return item.getCountry().equals(resolver.barcode);
    }
}
