/*
 * Error action that rethrows the received throwable wrapped in an ErrorCodeException with code
 * 2000, so the failure is not swallowed.
 */
package app.core;

class StopErrorHandler implements Action1 {

    final StopDetailsPresenter3 owner;

    StopErrorHandler(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void call(Object value) {
        throwError((Throwable) value);
    }

    public void throwError(Throwable e) {
        throw new ErrorCodeException(2000, e);
    }
}
