/*
 * Receives the result of an authentication request and turns it into events on the owning
 * ConnectionStateMachine2. A successful response yields a token, which is stored in SessionStore
 * before the AUTHORIZED event is processed. An error is mapped by its error code to an
 * unauthorized, registration-error or authentication-failed event.
 */
package app.core;

class AuthCallback extends Subscriber<Object> {
    final ConnectionStateMachine2 owner;

    AuthCallback(ConnectionStateMachine2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object response) {
        this.handleResponse(response);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        this.owner.log.info("Authentication failed with exception.", error);
        if (error instanceof ErrorCodeException) {
            int code = ((ErrorCodeException) error).getErrorCode();
            // Codes 1520 and 1525 become UNAUTHORIZED only when the connection requires login
            // credentials, and AUTHENTICATION_FAILED otherwise. Codes 1521, 1523 and 1527 become
            // AUTHENTICATION_ERROR. Codes 1524, 1528, 1540 and 1541 become a registration error
            // that carries the code.
            switch (code) {
                case 1520:
                case 1525:
                    if (this.owner.connectionInfo.isLoginCredentialsRequired()) {
                        this.owner.processEvent(this.owner.new UnauthorizedEvent("UNAUTHORIZED", code));
                        return;
                    }
                    this.owner.processEvent("AUTHENTICATION_FAILED");
                    return;
                case 1521:
                case 1523:
                case 1527:
                    this.owner.processEvent(this.owner.new UnauthorizedEvent("AUTHENTICATION_ERROR", code));
                    return;
                case 1524:
                case 1528:
                case 1540:
                case 1541:
                    this.owner.processEvent(new ConnectionStateMachine2.RegistrationErrorEvent(code));
                    return;
                default:
                    break;
            }
        }
        // Reached for any other code and for any error that is not an ErrorCodeException.
        this.owner.processEvent("AUTHENTICATION_FAILED");

    }

    public void handleResponse(Object response) {
        try {
            this.owner.log.info("Authentication process completed with response {}.", response);
            SessionStore store = SessionStore.INSTANCE;
            String token;
            // the token accessor is resolved and called through reflection
            try {
                token = (String) ((Class<?>) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("d", (Class<?>[]) null).invoke(response, (Object[]) null);
            } catch (Throwable failure) {
                // Method.invoke wraps whatever the accessor throws in InvocationTargetException,
                // so the cause is rethrown to surface the accessor's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            store.setToken(token);
            this.owner.processEvent("AUTHORIZED");
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged, checked or not, and AUTHORIZED is then not sent.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
