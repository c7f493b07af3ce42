package app.core;

class StopsSupplier implements Func1<Void, Observable2<LoadingEquipmentSummary>>{
  final LoadingEquipmentPresenter owner;

  StopsSupplier(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  /**
   * Input is ignored; a new observable is built on every call.
   */
  @Override
  public Observable2<LoadingEquipmentSummary> apply(Void input) {
    return owner.buildEquipmentObservable();
  }
}
