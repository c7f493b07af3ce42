/*
 * Func1 adapter that casts each incoming object to VehicleStatus and has the presenter convert it,
 * through toStopItem, into a description model.
 */
package app.core;

class DescriptionMapper implements Func1 {

    final StopPreviewPresenter presenter;

    DescriptionMapper(StopPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object source) {
        return mapDescription((VehicleStatus)source);
    }

    public StopDescriptionModel mapDescription(VehicleStatus stop) {
        return presenter.toStopItem(stop);
    }
}
