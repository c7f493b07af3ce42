/*
 * Deferred source of the phone AVIS header. When subscribed, it asks the presenter's
 * TimeCalculator for the stop and order data and converts the result with toHeader. This work
 * therefore runs on the subscribe scheduler chosen in loadHeader.
 */
package app.core;

import rx.functions.Func0;

class HeaderLoader2 implements Func0 {
    final  PhoneAvisPresenterImpl presenter;

    HeaderLoader2(PhoneAvisPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        return loadHeaderInfo();
    }

    public AvisHeader loadHeaderInfo() {
        AvisHeaderSource data = presenter.dataSource.calculate(presenter.stopId, presenter.orderId);
        return presenter.toHeader(data);
    }
}
