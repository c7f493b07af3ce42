/*
 * Error path of index parsing: logs the failure, hides the progress, sets the presenter's
 * resultCode to -2 and shows error step 2000.
 */
package app.core;

import app.core.Action1;

class IndexErrorConsumer implements Action1<Throwable> {
  final UpdatePresenter presenter;

  IndexErrorConsumer(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Throwable throwable) {
    presenter.log.error("Failed to parse index file.", throwable);
    presenter.view.showProgress(false);
    presenter.resultCode = -2;
    presenter.view.onStepStarted(2000);
  }
}
