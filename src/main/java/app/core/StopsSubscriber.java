/*
 * Subscriber for the route stats Single that shows each StopInfo2 result as summary counts.
 */
package app.core;

class StopsSubscriber extends Subscriber {

    final ItemsPresenter presenter;

    StopsSubscriber(ItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        onStops((StopInfo2) result);
    }

    public void onStops(StopInfo2 item) {
        presenter.view.showSummaryCounts(item);
    }

    @Override
    public void onError(Throwable throwable) {
        // A ValidationException counts as no stops found, and showSummaryCounts receives null. Any
        // other error is rethrown, wrapped in an ErrorCodeException with code 2000.
        if (!(throwable instanceof ValidationException)) {
            throw new ErrorCodeException(2000,
                    throwable);
        } else {
            presenter.logger.warn("No stops found.");
            presenter.view.showSummaryCounts(null);
        }
    }

}
