/*
 * Success callback that casts the emitted value to a LoadingEquipmentSummary, hides the owner
 * view's loading state, then shows the summary. A value of another type fails the cast.
 */
package app.core;

class LoadedResultSubscriber implements Action1<Object>{
  final LoadingEquipmentPresenter owner;

  LoadedResultSubscriber(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Object o1) {
    showLoadedResult((LoadingEquipmentSummary)o1);
  }

  public void showLoadedResult(LoadingEquipmentSummary summary) {
    owner.view.hideLoading();
    owner.view.showResult(summary);
  }
}
