/*
 * Maps an order id to the Observable of subscription states that the context repository gateway's
 * fetchState returns for it.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class OrderFetcher implements Func1<Long, Observable<Subscription3>> {
    final BarcodePackageTask context;

    OrderFetcher(BarcodePackageTask context) {
        this.context = context;
    }

    @Override
    public Observable<Subscription3> call(Long id) {
        return context.repository.gateway.fetchState(id);
    }
}
