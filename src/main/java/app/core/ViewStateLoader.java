/*
 * Function that ignores its Void trigger and returns the presenter's createExchangeObservable
 * result anew on each call.
 */
package app.core;

class ViewStateLoader implements Func1<Void, Observable<LoadingEquipmentSummaryData>> {
    final EquipmentLoadingPresenter presenter;

    ViewStateLoader(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Observable<LoadingEquipmentSummaryData> call(Void a) {
        return this.presenter.createExchangeObservable();
    }
}
