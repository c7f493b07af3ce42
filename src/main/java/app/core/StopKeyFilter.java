/*
 * Predicate that passes every pick batch while the presenter has no loadingEquipmentType, and
 * otherwise passes only batches whose label equals it.
 */
package app.core;

class StopKeyFilter implements Func1{
  final EquipmentGroupMapper owner;

  StopKeyFilter(EquipmentGroupMapper mapper) {
    owner = mapper;
  }

  @Override
  public Object call(Object o1) {
    return matchesFilter((PickBatch) o1);
  }

  public Boolean matchesFilter(PickBatch pickBatch) {
    return owner.presenter.loadingEquipmentType == null || pickBatch.getLabel().equals(owner.presenter.loadingEquipmentType);
  }
}
