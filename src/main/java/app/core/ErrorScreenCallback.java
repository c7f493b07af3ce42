/*
 * Subscriber for the error screen's retry request. It marks the view busy on start, restarts at
 * the app-mode selection screen when a value arrives, finishes the view on completion and clears
 * the busy state on error.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import app.core.Subscriber;

class ErrorScreenCallback extends Subscriber {
  final ErrorScreenPresenterImpl presenter;

  ErrorScreenCallback(ErrorScreenPresenterImpl presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object item) {
    onSuccess((Void)item);
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.view.setBusy(true);
  }

  @Override
  public void onCompleted() {
    presenter.view.finish();
  }

  /**
   * An error only ends the busy state, so retry can be pressed again; its text is not shown.
   */
  @Override
  public void onError(Throwable it) {
    presenter.view.setBusy(false);
  }

  public void onSuccess(Void result) {
    Context context = presenter.view.getContext();
    Intent it = MainNavigator.Instance.appModeSelection(context);
    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // NEW_TASK combined with CLEAR_TASK clears the existing task before the selection screen
    // starts, so back does not return to the error screen.
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    presenter.view.startActivity(it);
  }
}
