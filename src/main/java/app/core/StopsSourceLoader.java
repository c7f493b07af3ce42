/*
 * Mapper that ignores its null Void input and returns the owner's buildEquipmentObservable single
 * for every call.
 */
package app.core;

class StopsSourceLoader implements Func1{
  final LoadingEquipmentPresenter owner;

  StopsSourceLoader(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o1) {
    return loadStopsSource((Void)o1);
  }

  public Single<LoadingEquipmentSummary> loadStopsSource(Void nothing) {
    return owner.buildEquipmentObservable();
  }
}
