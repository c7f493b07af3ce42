package app.core;

import android.app.Activity;

class ScheduleSaveObserver extends SingleSubscriber<Flag> {

    final RoutePresenter presenter;

    ScheduleSaveObserver(RoutePresenter routePresenter) {
        super();
        this.presenter = routePresenter;
    }

    @Override
    public void onSuccess(Flag aBoolean) {
        handleSaveResult(aBoolean);
    }

    /**
     * On success the scheduled-by-user flag is set before the view finishes with RESULT_OK; a
     * false flag only clears the busy state.
     */
    public void handleSaveResult(Flag aBoolean) {
        if (aBoolean.isEnabled()) {
            DataCapturePrefs.setScheduledByUser(true);
            presenter.view.onLoading();
            presenter.view.finishWithResult(Activity.RESULT_OK);
        }
        else {
            presenter.view.setBusy(false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed save clears the busy state and shows the save-failed dialog.
        presenter.logger.error("Save user schedule failed!", throwable);
        presenter.view.setBusy(false);
        presenter.view.onEmpty();
    }
}
