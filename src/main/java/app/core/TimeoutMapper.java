package app.core;

/**
 * Used as the fallback of waitForConnection's timeout: mapping the fallback's value always throws,
 * so the timeout reaches subscribers as an error.
 */
class TimeoutMapper implements Func1<Integer, Void> {
    final LoginPresenterImpl presenter;

    TimeoutMapper(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call(final Integer arg) {
        throw new ErrorCodeException(2010);
    }
}
