/*
 * Pairs a ResultBuilder with its list of DeviationItem in a new DeviationCheck without inspecting
 * either one; the untyped call casts both arguments before building it.
 */
package app.core;

import java.util.List;

class SummaryResultMapper implements Func2 {
    final LoadingEquipmentPresenter3 presenter;

    SummaryResultMapper(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object byId, Object byIndex) {
        return this.toSummaryResult((ResultBuilder)byId, (List)byIndex);
    }

    public LoadingEquipmentPresenter3.DeviationCheck toSummaryResult(ResultBuilder resultBuilder, List<DeviationItem> list) {
        return new LoadingEquipmentPresenter3.DeviationCheck().setResult(resultBuilder).setSummaryItems(list);
    }
}
