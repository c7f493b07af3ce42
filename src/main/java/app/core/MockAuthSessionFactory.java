package app.core;

import java.io.Serializable;

/**
 * Authentication factory for testing purpose. Accepts a login only if user
 * name and password are 'cadis'.
 */
public class MockAuthSessionFactory implements ApiClient.SyncClient {

    /**
     * Intentionally does nothing.
     */
    @Override
    public void sync(SyncRequest updateRequest) {
        // Noop
    }

    @Override
    public Observable<Serializable> pair(PairingRequest pairing) {
        return new PairingClient().pair(pairing);
    }

    /**
     * Emits the single value 1, which LoginResultMapper turns into a session or an ErrorCodeException.
     */
    @Override
    public Observable<AuthResponse> login(LoginConfig config) {
        // Mocking authentication
        ScalarSynchronousObservable timer = ScalarSynchronousObservable.create(Integer.valueOf(1));

        LoginResultMapper mapper = new LoginResultMapper(this, config);
        return Observable.create(new OnSubscribeMap(
                timer, mapper));
    }

}
