/*
 * Watches a Toggle stream for the stop list: each enabled toggle shows the confirmation options,
 * and completion makes the presenter bind its other streams, so they start only after this one
 * ends.
 */
package app.core;

import app.core.Subscriber;

class RouteStatusObserver extends Subscriber {
  final StopListPresenter presenter;

  RouteStatusObserver(StopListPresenter presenter) {
    this.presenter = presenter;
  }

  public void handleStatus(final Toggle toggle) {
    if (toggle.getEnabled()) {
      presenter.view.showConfirmationOptions();
    }
  }

  @Override
  public void onNext(Object toggle) {
    handleStatus((Toggle) toggle);
  }

  @Override
  public void onCompleted() {
    presenter.bindStreams();
  }

  @Override
  public void onError(Throwable thw) {
    throw new ErrorCodeException(2000).withCause(thw);
  }
}
