/*
 * Predicate that passes every status item while the owner has no loadingEquipmentType, and
 * otherwise passes only items whose type equals it.
 */
package app.core;

class StopIdMatcher implements Func1{
  final LoadingEquipmentPresenter owner;

  StopIdMatcher(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o1) {
    return matchesStopId((LoadingStatusItem) o1);
  }

  public Boolean matchesStopId(LoadingStatusItem item) {
    return owner.loadingEquipmentType == null || item.getType().equals(owner.loadingEquipmentType);
  }
}
