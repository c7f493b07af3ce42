/*
 * Typed callback that clears the owner view's stops before showing the emitted summary, keeping
 * that order so the summary is shown last.
 */
package app.core;

class ResetAndShowSubscriber implements Action1<LoadingEquipmentSummary>{
  final LoadingEquipmentPresenter owner;

  ResetAndShowSubscriber(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(LoadingEquipmentSummary loadingEquipmentSummary) {
    owner.view.clearStops();
    owner.view.showResult(loadingEquipmentSummary);
  }
}
