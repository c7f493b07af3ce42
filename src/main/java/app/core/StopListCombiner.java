package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class StopListCombiner implements Func3<StockRecord, List<PickBatch>, List<PickBatch>, LoadingEquipmentSummary2>{
  final LoadingEquipmentPresenter owner;

  StopListCombiner(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  /**
   * Only stops decides whether more equipment can be added; list alone becomes the items. Each pick uses just its first item
   * id, so an empty id list throws. An empty list gives no items.
   */
  @Override
  public LoadingEquipmentSummary2 call(StockRecord stock, List<PickBatch> stops, List<PickBatch> list) {
    List<LoadingEquipmentItem> items = new ArrayList<>();
    Iterator<PickBatch> iterator=list.iterator();
    while (iterator.hasNext()) {
      PickBatch pick=iterator.next();
      items.add(
            (new LoadingEquipmentItem())
                .setOrderId(pick.getItemIds().get(0))
                .setSlot(pick.getSlot())
                .setCount(pick.getCount())
                .setWeight(pick.getWeight())
                .setPriority(pick.getPriority())
                .setLabel(pick.getLabel())
        );
    }
    return new LoadingEquipmentSummary2()
        .setPickupId(stock.getFromId())
        .setOrderId(stock.getToId())
        .setLabel(stock.getCode())
        .setSelected(owner.hasMatchingItems(stock.getToId(), stops))
        .setOrderNumber(stock.getNote())
        .setItems(items);
  }
}
