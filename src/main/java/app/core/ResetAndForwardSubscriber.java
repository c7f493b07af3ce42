/*
 * Callback that casts the emitted value to a LoadingEquipmentSummary, clears the owner view's
 * stops, and only then shows the summary.
 */
package app.core;

class ResetAndForwardSubscriber implements Action1{
  final LoadingEquipmentPresenter owner;

  ResetAndForwardSubscriber(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Object o1) {
    resetAndForward((LoadingEquipmentSummary) o1);
  }
  
  public void resetAndForward(LoadingEquipmentSummary summary) {
    owner.view.clearStops();
    owner.view.showResult(summary);
  }
}
