/*
 * Subscriber for cancellation outcomes: mode 0 shows the cancelled state, mode 1 reloads the
 * presenter's data, and other modes are ignored.
 */
package app.core;

import app.core.OrderCancellationService.CancelOutcome;

class StopEventHandler extends Subscriber<CancelOutcome> {

    final StopDetailsPresenter3 owner;

    StopEventHandler(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void onNext(CancelOutcome o) {
        handleEvent(o);
    }
    
    public void handleEvent(CancelOutcome o) {
        switch (o.mode) {
            case 0:
                owner.view.showCancelled();
                break;
            case 1:
                owner.loadData();
                break;
            default:
                // ignore
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are passed to StopDetailsPresenter3.handleCancelError instead of being thrown
        // here.
        StopDetailsPresenter3.handleCancelError(owner, e);
    }
}
