package app.core;

/**
 * Maps the result of an authentication request to an authentication response.
 */
class AuthResponseMapper implements Func1 {

    final AuthSessionFactory factory;

    /**
     * Creates a new response mapper instance for the given factory.
     *
     * @param factory The factory that created this mapper.
     */
    AuthResponseMapper(AuthSessionFactory factory) {
        this.factory = factory;
    }

    /**
     * Handles the result of an authentication request.
     *
     * @param from The object representing the response.
     * @return An observable object.
     */
    @Override
    public Object call(Object from) {
        return toAuthObservable(from);
    }

    /**
     * Converts the raw result with AuthResponse.from and wraps the single response with aZk.c.
     */
    public Observable<? extends AuthResponse> toAuthObservable(Object from) {
        AuthResponse response = AuthResponse.from(from);
        return ScalarSynchronousObservable.create(response);
    }
}
