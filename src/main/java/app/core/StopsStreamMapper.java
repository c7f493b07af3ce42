/*
 * Mapper that ignores its null Void input and returns the owner's buildEquipmentObservable single
 * on every call.
 */
package app.core;

class StopsStreamMapper implements Func1{
  final LoadingEquipmentPresenter owner;

  StopsStreamMapper(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o) {
    return loadStopsStream((Void) o);
  }

  public Single<LoadingEquipmentSummary> loadStopsStream(Void input) {
    return owner.buildEquipmentObservable();
  }
}
