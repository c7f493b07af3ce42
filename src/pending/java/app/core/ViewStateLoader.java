package app.core;

class ViewStateLoader implements Mapper<Void, Observable2<LoadingEquipmentSummaryData>> {
    final EquipmentLoadingPresenter presenter;

    ViewStateLoader(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Observable2<LoadingEquipmentSummaryData> apply(Void a) {
        return this.presenter.createExchangeObservable();
    }
}
