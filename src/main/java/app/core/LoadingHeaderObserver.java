/*
 * Delivers the loaded header to the view and records its type as the presenter's in-process state,
 * which ActionSelectionObserver later reads.
 */
package app.core;

class LoadingHeaderObserver extends SingleSubscriber
{
    final ContainerPresenter2 presenter;

    LoadingHeaderObserver(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value)
    {
        showHeader((RouteDetails)value);
    }

    public void showHeader(RouteDetails header) {
        // A null header leaves the previous state but is still passed to the view.
        if (header != null) {
            presenter.inProcessState = header.getType();
        }

        presenter.view.applyFilter(header);
    }

    @Override
    public void onError(Throwable err)
    {
        // A non-API failure is rethrown with code 2000. An API failure shows the view without a
        // header.
        if (!(err instanceof ApiException)) {

            throw new ErrorCodeException(2000).withCause(err).withDetail("Failed to load loading list header.");
        }

        presenter.view.applyFilter(null);
    }
}
