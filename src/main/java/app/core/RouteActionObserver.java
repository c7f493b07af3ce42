/*
 * Handles a single LevelStats.Level2 result by dispatching on its number to the presenter or view;
 * a failure is rethrown as ErrorCodeException 2000.
 */
package app.core;

import android.content.Intent;

import app.core.SingleSubscriber;

class RouteActionObserver extends SingleSubscriber {
  final StopListPresenter presenter;

  RouteActionObserver(final StopListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(final Object action) {
    handleAction((LevelStats.Level2) action);
  }

  public void handleAction(final LevelStats.Level2 action) {
    // 0 launches UserScheduleActivity for a result with request code 4, 1 opens the overview, 2
    // opens the route details, and any other value does nothing.
    switch (action.getValue()) {
      case 0:
        Intent intent = new Intent(presenter.view.getContext(), UserScheduleActivity.class);
        presenter.view.launchIntentForResult(intent, 4);
        return;
      case 1:
        presenter.openOverview();
        return;
      case 2:
        presenter.openRouteDetails();
        break;
      default:
        break;
    }
  }

  @Override
  public void onError(Throwable thw) {
    throw new ErrorCodeException(2000, thw);
  }
}
