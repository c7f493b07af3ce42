/*
 * Mapper that unboxes a Long id and returns the owner data source's status observable for that id;
 * a null id fails when unboxed.
 */
package app.core;

class StopByIdMapper implements Func1 {
  final LoadingEquipmentPresenter owner;

  StopByIdMapper(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o1) {
    return findStopById((Long)o1);
  }

  public Observable<LoadingStatusItem> findStopById(Long id) {
    return owner.dataSource.loadStatus(id.longValue());
  }
}
