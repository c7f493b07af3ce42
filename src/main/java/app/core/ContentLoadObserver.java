/*
 * Subscribes to a stop-begin load, keeping the last emitted result and acting on it at completion.
 * It hides progress, then either shows and caches the items, requests package tasks, or reloads
 * data. Order-state and geofence failures get their own dialogs; any other error is rethrown.
 */
package app.core;

import java.util.List;

import app.core.Subscriber;

class ContentLoadObserver extends Subscriber<StopBeginResult> {
    final StopDetailsPresenter3 presenter;
    final List pages;
    final String tag;
    private StopBeginResult content;

    ContentLoadObserver(StopDetailsPresenter3 presenter, List pages, String tag) {
        this.presenter = presenter;
        this.pages = pages;
        this.tag = tag;
    }

    @Override
    public void onCompleted() {
        presenter.view.hideProgress();
        // Needs onNext to have stored a result before completion, otherwise content is null here.
        if (content.getResult().isChanged()) {
            presenter.view.showFilterDialog();
        }
        // Items take priority: package status is checked only when the item list is empty, and
        // loadData runs only when neither applies.
        if (!content.getItems().isEmpty()) {
            StopBeginResultCache stopBeginResultCache = new StopBeginResultCache();
            stopBeginResultCache.saveResult(content);
            presenter.view.showItems(content.getItems(), 7);
        } else if (content.getResult().hasPackageStatus()) {
            presenter.requestPackageTasks(content.getResult().getPackageStatus());
        } else {
            presenter.loadData();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (error instanceof OrderStateException) {
            presenter.view.showOrderStateError();
        } else if (error instanceof GeofenceException) {
            presenter.view.showGeofenceError(new StopDetailsPresenter3.OrderIdsEvent(pages, tag));
        } else {
            // Errors other than the two handled types are wrapped with code 2000 and thrown out of
            // the subscriber.
            throw new ErrorCodeException(2000, error);
        }
    }

    @Override
    public void onNext(StopBeginResult result) {
        content = result;
    }
}
