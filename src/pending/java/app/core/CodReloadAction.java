package app.core;

import app.core.aWz;

/**
 * Its d() runs loadStops on the presenter it was created with.
 */
class CodReloadAction implements aWz {
    final CodListPresenter presenter;

    CodReloadAction(CodListPresenter cod) {
        presenter = cod;
    }

    @Override
    public void d() {
        presenter.loadStops();
    }
}
