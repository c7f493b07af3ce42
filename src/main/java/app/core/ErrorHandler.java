/*
 * Action1 error callback that casts its value to Throwable and rethrows it as the cause of an
 * ErrorCodeException with code 2000.
 */
package app.core;

import app.core.Action1;

class ErrorHandler implements Action1
{
    ErrorHandler(SignaturePresenter4 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void call(Object value)
    {
        throwError((Throwable) value);
    }

    public void throwError(Throwable item)
    {
        throw new ErrorCodeException(2000, item);
    }

    private final SignaturePresenter4 presenter;
}
