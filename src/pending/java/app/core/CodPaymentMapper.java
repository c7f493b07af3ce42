package app.core;

import app.core.aWC;

/**
 * Delegates each RouteInfo to CodListPresenter.toPayment, which holds the field mapping.
 */
class CodPaymentMapper implements aWC<RouteInfo, CodPayment> {
    final CodListPresenter presenter;

    CodPaymentMapper(CodListPresenter cod) {
        presenter = cod;
    }

    @Override
    public CodPayment c(RouteInfo dataObject) {
        return presenter.toPayment(dataObject);
    }
}
