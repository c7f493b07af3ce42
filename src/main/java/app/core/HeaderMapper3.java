/*
 * Func1 wrapper that lets createHeaderObservable turn each loaded OrderSummaryBundle into a
 * SignerHeader via buildHeader.
 */
package app.core;

import app.core.Func1;

class HeaderMapper3 implements Func1<OrderSummaryBundle, SignerHeader> {
    final SignerPresenterImpl presenter;

    HeaderMapper3(SignerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public SignerHeader call(OrderSummaryBundle stage) {
        return presenter.buildHeader(stage);
    }
}
