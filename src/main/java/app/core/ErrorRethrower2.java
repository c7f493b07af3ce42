/*
 * Wraps any header loading failure in an ErrorCodeException with code 2000 and throws it from the
 * error callback.
 */
package app.core;

class ErrorRethrower2 implements Action1<Throwable> {

    final SignaturePresenter2 presenter;

    ErrorRethrower2(SignaturePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable error) {
        throw new ErrorCodeException(2000, error);
    }
}
