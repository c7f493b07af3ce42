/*
 * Predicate that keeps a loading equipment type only when its type string matches none of the
 * labels of the given pick batches. The label list is built on the first call and then reused, so
 * changes to the batch list after that call have no effect unless excludedIds is reset to null.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ExcludeStopFilter implements Func1 {
  public List<String> excludedIds;
  final LoadingEquipmentPresenter owner;
  final List stops;

  ExcludeStopFilter(LoadingEquipmentPresenter owner, List list) {
    this.owner = owner;
    stops = list;
  }

  @Override
  public Object call(Object o) {
    return isNotExcluded((LoadingEquipmentType) o);
  }

  public Boolean isNotExcluded(LoadingEquipmentType type) {
    if (excludedIds == null) {
      excludedIds = new ArrayList<>(stops.size());
      Iterator<PickBatch> iterator = stops.iterator();
      while (iterator.hasNext()) {
        excludedIds.add(iterator.next().getLabel());
      }
    }
    return !excludedIds.contains(type.getType());
  }
}
