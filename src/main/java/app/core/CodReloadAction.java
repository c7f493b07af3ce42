/*
 * Completion callback for the header stream; it starts loading payments through the presenter's
 * loadStops.
 */
package app.core;

import app.core.Action0;

class CodReloadAction implements Action0 {
    final CodListPresenter presenter;

    CodReloadAction(CodListPresenter cod) {
        presenter = cod;
    }

    @Override
    public void call() {
        presenter.loadStops();
    }
}
