/*
 * Callback that casts its value to a LoadingEquipmentSummary and shows it, leaving the loading
 * indicator and existing stops untouched.
 */
package app.core;

class ResultForwarder2 implements Action1{
  final LoadingEquipmentPresenter owner;

  ResultForwarder2(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Object o) {
    forwardResult((LoadingEquipmentSummary) o);
  }

  public void forwardResult(LoadingEquipmentSummary summary) {
    owner.view.showResult(summary);
  }
}
