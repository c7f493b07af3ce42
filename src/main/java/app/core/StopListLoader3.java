/*
 * Mapper that fetches the stops for a StockRecord's to-id from the owner's data source. It lifts
 * the stream through a to-list operator, so all stops arrive as one List once the source
 * completes.
 */
package app.core;

import java.util.List;

class StopListLoader3 implements Func1{
  final LoadingEquipmentPresenter owner;

  StopListLoader3(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object o) {
    return loadStopList((StockRecord) o);
  }

  public Observable<List<PickBatch>> loadStopList(StockRecord stock) {
    Observable source = owner.dataSource.fetchStop(stock.getToId());
    // Collect all emitted items into a single list
    OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
    return Observable.create(new OnSubscribeLift(source.onSubscribe, operator));
  }
}
