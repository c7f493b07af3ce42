/*
 * Observes a finish request: an enabled toggle refreshes the view, completion closes it, and
 * errors go to the presenter's cancel-error handler.
 */
package app.core;

import app.core.Subscriber;

class FinishObserver extends Subscriber {
    final StopDetailsPresenter3 presenter;

    FinishObserver(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        handleResult((Toggle) o);
    }

    @Override
    public void onCompleted() {
        presenter.view.finish();
    }

    @Override
    public void onError(Throwable e) {
        presenter.handleCancelError(e);
    }

    public void handleResult(Toggle result) {
        // A disabled toggle does nothing here; the view still finishes when the stream completes.
        if (result.getEnabled()) {
            presenter.view.refresh5();
        }
    }
}
