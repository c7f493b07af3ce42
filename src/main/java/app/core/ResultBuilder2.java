/*
 * Callable that builds a LoadingEquipmentSummary from the owner: the area comes from
 * buildEquipmentSummary and the orders from buildItemList. The work runs on whichever thread
 * invokes call.
 */
package app.core;

import java.util.concurrent.Callable;

class ResultBuilder2 implements Callable{
  final LoadingEquipmentPresenter owner;

  ResultBuilder2(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call() {
    return buildResult();
  }

  public LoadingEquipmentSummary buildResult(){
    return (new LoadingEquipmentSummary()).setArea(owner.buildEquipmentSummary()).setOrders(owner.buildItemList());
  }
}
