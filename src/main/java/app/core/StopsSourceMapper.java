/*
 * Mapper that ignores its null Void input and calls the owner's buildEquipmentObservable again for
 * each input.
 */
package app.core;

class StopsSourceMapper implements Func1{
  final LoadingEquipmentPresenter owner;

  StopsSourceMapper(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o1) {
    return loadStops((Void)o1);
  }

  public Single<LoadingEquipmentSummary> loadStops(Void nothing){
    return owner.buildEquipmentObservable();
  }
}
