/*
 * Turns any route load failure into an ErrorCodeException with code 2000, the original cause and a
 * detail text, and throws it.
 */
package app.core;

class RouteLoadErrorHandler implements Action1<Throwable> {
    final RoutePresenter2 parent;

    RouteLoadErrorHandler(RoutePresenter2 parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable error)
    {
        handleError(error);
    }

    public void handleError(Throwable error)
    {
        throw new ErrorCodeException(2000).withCause(error).withDetail("Failed to load route content.");
    }
}
