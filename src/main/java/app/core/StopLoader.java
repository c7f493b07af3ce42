/*
 * Mapper that asks the stop store for the result builder of a status item and wraps it in a
 * single-value observable. The store is queried as soon as call runs, not when the observable is
 * subscribed.
 */
package app.core;

class StopLoader implements Func1{
  final LoadingEquipmentPresenter owner;
  final StopStore repository;

  StopLoader(LoadingEquipmentPresenter presenter, StopStore stopRepository) {
    owner = presenter;
    repository = stopRepository;
  }

  @Override
  public Object call(Object o1) {
    return loadStopsFor((LoadingStatusItem)o1);
  }

  public Observable<? extends ResultBuilder> loadStopsFor(LoadingStatusItem item) {
    return  ScalarSynchronousObservable.create(repository.stopsFor(item));
  }
}
