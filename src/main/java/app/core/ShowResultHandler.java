/*
 * Typed callback that hides the owner view's loading state first and then shows the emitted
 * summary.
 */
package app.core;

class ShowResultHandler implements Action1<LoadingEquipmentSummary>{
  final LoadingEquipmentPresenter owner;

  ShowResultHandler(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(LoadingEquipmentSummary loadingEquipmentSummary) {
    owner.view.hideLoading();
    owner.view.showResult(loadingEquipmentSummary);
  }
}
