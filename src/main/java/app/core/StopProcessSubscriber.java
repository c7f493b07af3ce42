/*
 * Ends the processStops stream by choosing the next screen from its result: a pickup task, package
 * tasks for the next stop, or the main screen. It also maps the stream's failures to view dialogs.
 */
package app.core;

import android.content.Intent;

/**
 * Keeps the last StopBeginResult it receives and acts on it when the stream completes.
 */
class StopProcessSubscriber extends Subscriber {

    final StopListPresenter presenter;
    final StopListPresenter.StopBatch batch;
    private StopBeginResult result;

    StopProcessSubscriber(StopListPresenter stopListPresenter, StopListPresenter.StopBatch stopBatch) {
        presenter = stopListPresenter;
        batch = stopBatch;
    }

    @Override
    public void onNext(Object t) {
        setResult((StopBeginResult) t);
    }

    @Override
    public void onCompleted() {
        presenter.view.clearSelection();

        // At least one onNext must arrive before completion, because result is read here. The
        // waiting-period message is shown in addition to whichever of the three branches follows.
        if (result.getResult().isWaitingPeriodSet()) {
            presenter.view.showMessage();
        }
        if (!result.getItems().isEmpty()) {
            // Pending items win over a next stop: the result is cached for case 5 of
            // handleActivityResult, which reads it when the pickup screen returns.
            StopBeginResultCache cache = new StopBeginResultCache();
            cache.saveResult(result);
            Intent pickupIntent = PickupTaskActivity.createIntent(presenter.view.getContext(), result.getItems());
            presenter.view.launchIntentForResult(pickupIntent, 5);
        } else if (result.getResult().hasNextStop()) {
            StopListPresenter.startPackageTasks(presenter, result.getResult().getNextStop());
        } else {
            presenter.returnToMain();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof OrderStateException) {
            presenter.view.showWarningOptions();
        } else if (throwable instanceof GeofenceException) {
            // A geofence failure hands a copy of the same ids and barcode to the view's action
            // details.
            presenter.view.showActionDetails(new StopListPresenter.StopBatch(batch.stopIds, batch.barcode));
        } else {
            throw new ErrorCodeException(2000, throwable);
        }
    }

    public void setResult(StopBeginResult result) {
        this.result = result;
    }
}
