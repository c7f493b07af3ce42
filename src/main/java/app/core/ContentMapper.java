/*
 * Two-argument function that combines a Remark and a list of StockRecord into
 * LoadingEquipmentCounts through the presenter's buildItemSummary, after casting the two untyped
 * arguments.
 */
package app.core;

import java.util.List;

class ContentMapper implements Func2 {
    final EquipmentLoadingPresenter presenter;

    ContentMapper(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Object call(Object byId, Object byIndex) {
        return this.map((Remark)byId, (List)byIndex);
    }

    public LoadingEquipmentCounts map(Remark byId, List<StockRecord> byIndex) {
        return this.presenter.buildItemSummary(byId, byIndex);
    }
}
