/*
 * Subscriber that waits for the finalize-stop sequence to complete and ignores each emitted value.
 * On completion it asks the presenter to finish the stop, and any error is rethrown wrapped in an
 * ErrorCodeException with code 2000.
 */
package app.core;

class FinalizeStopObserver extends Subscriber<Boolean> {

    final FinalizeStopPresenter presenter;

    FinalizeStopObserver(FinalizeStopPresenter finalizeStopPresenter) {
        presenter = finalizeStopPresenter;
    }

    @Override
    public void onNext(Boolean value) {
        onValue(value);
    }
    
    public void onValue(Boolean value) {
        // intermediate values are ignored
    }

    @Override
    public void onCompleted() {
        presenter.finalizeStop();
    }

    @Override
    public void onError(Throwable e) {
        throw new ErrorCodeException(2000, e);
    }
}
