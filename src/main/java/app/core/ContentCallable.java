/*
 * Callable that builds summary data from the presenter: it queries the items, loads the counts,
 * and sets the swap flag from whether the items have pending entries. It runs synchronously on
 * whatever thread calls it.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class ContentCallable implements Callable {
    final LoadingEquipmentPresenter6 presenter;

    ContentCallable(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public Object call() { return loadContent(); }

    public LoadingEquipmentSummaryData loadContent() {
        List<LoadingEquipmentItem> items = presenter.queryItems();
        LoadingEquipmentCounts summary = presenter.loadSummary();
        // The swap flag is computed from the same list that is stored, so both come from one
        // query.
        return (new LoadingEquipmentSummaryData()).setCounts(summary).setItems(items).setCanSwap(presenter.hasPendingItems(items));
    }
}
