/*
 * Receives the RouteQuery built for the stop list and times the load from subscription to
 * completion with a PerformanceTimer. Only on completion does it clear the list selection and
 * apply the query received.
 */
package app.core;

import app.core.Subscriber;

class RouteContentObserver extends Subscriber {
  final StopListPresenter presenter;
  private final PerformanceTimer tracer = new PerformanceTimer(getClass(), "loadRouteContent");
  private RouteQuery content;

  RouteContentObserver(final StopListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(final Object query) {
    // Only the latest value is kept; if none arrives before completion, applyQuery receives null.
    setContent((RouteQuery) query);
  }

  @Override
  public void onStart() {
    super.onStart();
    tracer.start();
  }

  @Override
  public void onCompleted() {
    tracer.stop();
    presenter.view.clearSelection();
    presenter.view.applyQuery(content);
  }

  @Override
  public void onError(final Throwable thw) {
    throw new ErrorCodeException(2000)
        .withCause(thw)
        .withDetail("Failed to load Route content.");
  }

  public void setContent(final RouteQuery content) {
    this.content = content;
  }
}
