package app.core;

class ReloadMapper implements Func1<Void, Observable<LoadingEquipmentSummaryData>> {
    final LoadingEquipmentPresenter6 presenter;

    ReloadMapper(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    /**
     * Ignores the trigger value; every emission starts a new fetch.
     */
    @Override
    public Observable<LoadingEquipmentSummaryData> map(Void it) { return presenter.fetchItems(); }
}
