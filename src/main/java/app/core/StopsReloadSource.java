/*
 * Mapper that ignores its null Void input and calls the owner's buildEquipmentObservable again for
 * every input it receives.
 */
package app.core;

class StopsReloadSource implements Func1{
  final LoadingEquipmentPresenter owner;

  StopsReloadSource(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o1) {
    return reloadStopsStream((Void) o1);
  }

  public Single<LoadingEquipmentSummary> reloadStopsStream(Void input) {
    return owner.buildEquipmentObservable();
  }
}
