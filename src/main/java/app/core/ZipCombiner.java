/*
 * Zip function that pairs a remark with a list of stock records and lets the presenter's
 * buildSummary turn them into loading equipment counts.
 */
package app.core;

import java.util.List;

class ZipCombiner implements Func2<Remark, List<StockRecord>, LoadingEquipmentCounts> {
    final LoadingEquipmentPresenter6 presenter;

    ZipCombiner(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public LoadingEquipmentCounts call(Remark t1, List<StockRecord> t2) { return combine(t1, t2); }

    public LoadingEquipmentCounts combine(Remark t1, List<StockRecord> t2) {
        return presenter.buildSummary(t1, t2);
    }
}
