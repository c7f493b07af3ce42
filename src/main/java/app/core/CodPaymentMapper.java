/*
 * Wraps CodListPresenter.toPayment as a Func1, so each RouteInfo in the payment stream becomes a
 * CodPayment.
 */
package app.core;

import app.core.Func1;

class CodPaymentMapper implements Func1<RouteInfo, CodPayment> {
    final CodListPresenter presenter;

    CodPaymentMapper(CodListPresenter cod) {
        presenter = cod;
    }

    @Override
    public CodPayment call(RouteInfo dataObject) {
        return presenter.toPayment(dataObject);
    }
}
