package app.core;

/**
 * Authentication error handler responsible for converting exceptions to valid
 * application exceptions with error code. Also removes the reply handler
 * once authentication has failed.
 */
class LoginErrorMapper implements Func1 {

    final AuthResponseHandler owner;

    /**
     * Creates a new error mapper instance for the given handler.
     *
     * @param authResponseHandler The handler whose authentication has failed.
     */
    LoginErrorMapper(AuthResponseHandler authResponseHandler) {
        this.owner = authResponseHandler;
    }

    @Override
    public Object call(Object from) {
        return mapLoginError((Throwable) from);
    }

    /**
     * Never returns normally. The reply handler is removed first on every failure. ErrorCodeException is
     * rethrown with its code; any other throwable becomes code 2000.
     */
    public AuthResponse mapLoginError(Throwable e) {
        // Remove the reply handler.
        TelegramReceiver.INSTANCE
                .removeHandler(owner.handler);
        if (e instanceof ErrorCodeException) {
            // Keep original error code!
            throw (ErrorCodeException) e;
        } else {
            throw new ErrorCodeException(2000);
        }
    }
}
