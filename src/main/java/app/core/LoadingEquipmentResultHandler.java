/*
 * Handles each combined deviation check: when the counts do not balance and the result is valid,
 * the view gets count 2005; when they balance and the result is valid, the interactor subscribes
 * to updates; an invalid result does nothing.
 */
package app.core;

class LoadingEquipmentResultHandler implements Action1<LoadingEquipmentPresenter3.DeviationCheck> {

    final LoadingEquipmentInteractor loader;

    LoadingEquipmentResultHandler(LoadingEquipmentInteractor loader) {
        this.loader = loader;
    }

    @Override
    public void call(LoadingEquipmentPresenter3.DeviationCheck check) {
        handleResult(check);
    }

    public void handleResult(LoadingEquipmentPresenter3.DeviationCheck result) {
        // True when no status item has been loaded or when the counts balance.
        boolean intoTheTruck = loader.createCombiner();
        boolean valid = loader.validateResult(result);
        if (!intoTheTruck && valid) {
            loader.view.setCount2(2005);
            return;
        } else if (valid) {
            loader.subscribeUpdates();
        }
    }
}
