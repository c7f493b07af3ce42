/*
 * Untyped callback that casts its value to a LoadingEquipmentSummary, hides the loading state,
 * then shows the summary.
 */
package app.core;

class ShowResultSubscriber implements Action1{
  final LoadingEquipmentPresenter owner;

  ShowResultSubscriber(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Object o1) {
    showResult((LoadingEquipmentSummary)o1);
  }

  public void showResult(LoadingEquipmentSummary summary){
    owner.view.hideLoading();
    owner.view.showResult(summary);
  }
}
