/*
 * Mapper whose input can only be null and is ignored. Each call returns the owner's
 * buildEquipmentObservable result.
 */
package app.core;

class StopsReloadMapper implements Func1{
  final LoadingEquipmentPresenter owner;

  StopsReloadMapper(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o1) {
    return reloadStops((Void)o1);
  }

  public Single<LoadingEquipmentSummary> reloadStops(Void input){
    return owner.buildEquipmentObservable();
  }
}
