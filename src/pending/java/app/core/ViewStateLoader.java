package app.core;

class ViewStateLoader implements Func1<Void, Observable2<LoadingEquipmentSummaryData>> {
    final EquipmentLoadingPresenter presenter;

    ViewStateLoader(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Observable2<LoadingEquipmentSummaryData> apply(Void a) {
        return this.presenter.createExchangeObservable();
    }
}
