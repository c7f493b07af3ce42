/*
 * Receives the saved remark values gathered into a list. Only when exactly one value arrives does
 * it fill the editor with that value and the rule bounds. It then republishes validation in every
 * case.
 */
package app.core;

import java.util.List;

class RemarkSaveObserver implements Action1 {
 final RemarkScreenPresenter presenter;

 RemarkSaveObserver(RemarkScreenPresenter presenter) {
  this.presenter = presenter;
 }

 @Override
 public void call(Object data) {
  onRemarkSaved((List) data);
 }

 public void onRemarkSaved(List<String> remarkList) {
  if(remarkList.size() == 1) {
   presenter.view.showEditor(remarkList.get(0), presenter.rules.getMinLength(), presenter.rules.getMaxLength());
  }

  presenter.publishValidation();
 }
}
