/*
 * FlatMap function that ignores its Void input and returns the presenter's fetchItems single, so
 * that a Void-emitting step can be followed by a fresh fetch.
 */
package app.core;

class ReloadMapper implements Func1<Void, Single<LoadingEquipmentSummaryData>> {
    final LoadingEquipmentPresenter6 presenter;

    ReloadMapper(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public Single<LoadingEquipmentSummaryData> call(Void it) { return presenter.fetchItems(); }
}
