/*
 * Two-argument combiner that casts its inputs to a Remark and a list of StockRecords, then returns
 * the owner's buildSummary result for them.
 */
package app.core;

import java.util.List;

class StopsCombiner2 implements Func2 {
  final LoadingEquipmentPresenter owner;

  StopsCombiner2(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object t1, Object t2) {
    return combineStops((Remark) t1, (List)t2);
  }
  
  public LoadingEquipmentCounts combineStops(Remark stop, List<StockRecord> list) {
    return owner.buildSummary(stop, list);
  }
}
