/*
 * Hands each task header emitted by the remark source to the presenter's view for display.
 */
package app.core;

class RemarkLoadObserver implements Action1<TaskHeader> {
 final RemarkScreenPresenter presenter;

 RemarkLoadObserver(RemarkScreenPresenter presenter) {
  this.presenter = presenter;
 }

 @Override
 public void call(TaskHeader remarkEntry) {
  presenter.view.showRemark(remarkEntry);
 }
}
