/*
 * Zip function that pairs one equipment result with the complete list of deviation results in a
 * new DeviationCheck, which LoadingEquipmentResultHandler then checks.
 */
package app.core;

import java.util.List;

class ResultCombiner implements Func2<ResultBuilder, List<DeviationResult>, LoadingEquipmentPresenter3.DeviationCheck> {

    final LoadingEquipmentInteractor loader;

    ResultCombiner(LoadingEquipmentInteractor loader) {
        this.loader = loader;
    }

    @Override
    public LoadingEquipmentPresenter3.DeviationCheck call(ResultBuilder result, List<DeviationResult> items) {
        return combine(result, items);
    }

    public LoadingEquipmentPresenter3.DeviationCheck combine(ResultBuilder result, List<DeviationResult> items) {
        return new LoadingEquipmentPresenter3.DeviationCheck().withResult(result).withItems(items);
    }
}
