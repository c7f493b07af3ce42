/*
 * Handles the outcome of beginning a stop: onNext keeps the latest StopBeginResult and onCompleted
 * uses it to choose what follows. A set waiting period first shows a toast. With no items, the
 * presenter starts package tasks for the next stop or, if there is none, opens the route.
 * Otherwise pickup tasks are launched with request code 4. Order-state errors show a toast and
 * geofence errors reopen a warning with the stop id and barcode. Any other error is rethrown with
 * code 2000.
 */
package app.core;

import android.content.Intent;

import app.core.Subscriber;

class StopBeginCallback extends Subscriber {
    final String barcode;
    final Long stopId;
    private StopBeginResult stopResult;
    final DashboardPresenter presenter;

    @Override
    public void onError(Throwable th) {
        if (th instanceof OrderStateException) {
            presenter.view.getActionState();
        } else if (!(th instanceof GeofenceException)) {
            throw new ErrorCodeException(2000, th);
        } else {
            presenter.view.showInfo(new DashboardPresenter.StopRefreshEvent(stopId.longValue(), barcode));
        }
    }

    StopBeginCallback(DashboardPresenter dashboardPresenter, Long l, String str) {
        super();
        this.presenter = dashboardPresenter;
        this.stopId = l;
        this.barcode = str;
    }

    @Override
    public void onNext(Object obj) {
        setResult((StopBeginResult) obj);
    }

    @Override
    public void onCompleted() {
        presenter.logger.info("Stop begin completed.");
        if (stopResult.getResult().isWaitingPeriodSet()) {
            presenter.view.finish2();
        }
        if (stopResult.getItems().isEmpty()) {
            if (stopResult.getResult().hasNextStop()) {
                presenter.startPackageTasks(stopResult.getResult().getNextStop());
            } else {
                presenter.openRoute();
            }
            return;
        }
        Intent createIntent = PickupTaskActivity.createIntent(presenter.view.getContext(), stopResult.getItems());
        presenter.view.launchIntentForResult(createIntent, 4);
    }

    public void setResult(StopBeginResult stopBeginResult) {
        this.stopResult = stopBeginResult;
    }
}
