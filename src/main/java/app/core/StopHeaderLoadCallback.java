/*
 * Receives the single stop header result and shows it in the presenter's dialog. A validation
 * failure opens the dialog with null instead. Any other error is rethrown, wrapped with a detail
 * message.
 */
package app.core;

import app.core.SingleSubscriber;

class StopHeaderLoadCallback extends SingleSubscriber {

    final StopPreviewPresenter presenter;

    StopHeaderLoadCallback(StopPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        // The result is cast without a check, so any value that is not a StopDescriptionModel
        // fails with a ClassCastException.
        showHeader((StopDescriptionModel) item);
    }

    public void showHeader(StopDescriptionModel header) {
        presenter.view.showDialog(header);
    }

    @Override
    public void onError(Throwable throwable) {
        if (!(throwable instanceof ValidationException)) {
            throw new ErrorCodeException(2000)
                    .withCause(throwable)
                    .withDetail("Failed to load stop header.");
        }

        presenter.view.showDialog(null);
    }
}
