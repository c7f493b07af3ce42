/*
 * Callable that builds a LoadingEquipmentSummaryData. It loads the items once through the
 * presenter, then attaches the presenter's counts and whether those same items allow swapping,
 * running on whichever thread calls it.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class SummaryLoader2 implements Callable {
    final EquipmentLoadingPresenter presenter;

    SummaryLoader2(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Object call() {
        return this.buildSummary();
    }

    public LoadingEquipmentSummaryData buildSummary() {
        List<LoadingEquipmentItem> items = this.presenter.loadItems();
        return new LoadingEquipmentSummaryData().setCounts(this.presenter.buildSummary()).setItems(items).setCanSwap(this.presenter.canSwap(items));
    }
}
