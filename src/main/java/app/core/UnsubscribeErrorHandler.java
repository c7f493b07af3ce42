/*
 * Handles a failed child page request from the presenter's unsubscribe. API failures show the
 * loading state, and anything else is rethrown.
 */
package app.core;

class UnsubscribeErrorHandler implements Action1
{
    final ContainerPresenter2 presenter;

    UnsubscribeErrorHandler(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public void call(Object value)
    {
        onUnsubscribeError((Throwable)value);
    }

    public void onUnsubscribeError(Throwable err) {
        if (!(err instanceof ApiException)) {

            // The rethrown exception carries the container id in its detail, not the original
            // error as its cause.
            throw new ErrorCodeException(2000).withDetail("Unable to unsubscribe container " + presenter.containerId);
        }

        presenter.view.showLoading();
    }
}
