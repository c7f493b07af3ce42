/*
 * Single-result callback for the stop list. On success it sets the view's filter type to the batch
 * total when the data capture button is enabled and the total is above zero, and then always
 * rebinds the presenter's streams. On error it throws ErrorCodeException with code 2000.
 */
package app.core;

class StopCompleteObserver extends SingleSubscriber<OrderBatch> {

    final StopListPresenter host;

    StopCompleteObserver(StopListPresenter presenter) {
        this.host = presenter;
    }

    @Override
    public void onSuccess(OrderBatch events) {
        onOrderBatch(events);
    }

    public void onOrderBatch(OrderBatch events) {
        if (DataCapturePrefs.isDataCaptureButtonEnabled() &&
            events.getTotalCount() > 0) {
            host.view.setFilterType
                (events.getTotalCount());
        }
        host.bindStreams();
    }

    @Override
    public void onError(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable);

    }
}
