/*
 * Typed mapper that ignores its Void input and returns the owner's buildEquipmentObservable single
 * each time.
 */
package app.core;

class StopsSupplier implements Func1<Void, Single<LoadingEquipmentSummary>>{
  final LoadingEquipmentPresenter owner;

  StopsSupplier(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Single<LoadingEquipmentSummary> call(Void input) {
    return owner.buildEquipmentObservable();
  }
}
