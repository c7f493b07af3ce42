/*
 * Receives the zipped DeviationCheck from showScanner and runs the presenter's validateResult;
 * only a passing check starts subscribeUpdates, while a failed one leaves just the view messages
 * validateResult raised.
 */
package app.core;

class ValidationObserver implements Action1<LoadingEquipmentPresenter3.DeviationCheck> {
    final LoadingEquipmentPresenter3 presenter;

    ValidationObserver(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentPresenter3.DeviationCheck value) {
        onValidation(value);
    }

    public void onValidation(LoadingEquipmentPresenter3.DeviationCheck data) {
        boolean result = presenter.validateResult(data);
        if (result) {
            presenter.subscribeUpdates();
        }
    }
}
