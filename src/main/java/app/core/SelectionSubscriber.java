/*
 * Routes the outcome of applying a status to StatusSelectionPresenter according to the flag count:
 * a notice, a finish with some result code, or nothing.
 */
package app.core;

class SelectionSubscriber extends SingleSubscriber<Flags> {
    final StatusSelectionPresenter presenter;

    SelectionSubscriber(StatusSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Flags flags) {
        // Counts 0 and 3 finish with -1. Count 1 shows the package notice and 2 the apply-to-all
        // notice. Count 4 finishes with code 1 and 5 with code 2. Any other count does nothing.
        switch(flags.getCount()) {
            case 0:
                this.presenter.finishDefault(flags);
                return;
            case 1:
                this.presenter.postDialog(flags);
                break;
            case 2:
                this.presenter.postFailure(flags);
                break;
            case 3:
                this.presenter.finishCancelled(flags);
                return;
            case 4:
                this.presenter.finishWithSuccess(flags);
                return;
            case 5:
                // Falls through to the default case, which only returns.
                this.presenter.finishWithNext(flags);
            default:
                return;
        }

    }

    @Override
    public void onError(Throwable error) {
        // An error while applying the status is rethrown wrapped with code 2000 instead of being
        // shown.
        throw new ErrorCodeException(2000, error);
    }
}
