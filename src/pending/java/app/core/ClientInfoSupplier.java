/*
 * Func1 step that turns a Void trigger into an AuthResponse stream, using the stored username and
 * password.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;
import app.core.ScalarSynchronousObservable;

class ClientInfoSupplier implements Func1 {
    final AuthSource authSource;
    final String username;
    final String password;

    ClientInfoSupplier(AuthSource authSource, String username, String password) {
        this.authSource = authSource;
        this.username = username;
        this.password = password;
    }

    @Override
    public Object c(Object arg) {
        return loadClientInfo((Void) arg);
    }

    /**
     * When authSource is enabled, the gateway is asked to authenticate with the stored
     * credentials. Otherwise a new empty AuthResponse is passed to ScalarSynchronousObservable.c
     * and its result is returned.
     */
    public Observable<AuthResponse> loadClientInfo(Void arg) {
        if(authSource.enabled) {
            return authSource.gateway.requestAuth(username, password);
        } else {
            AuthResponse stub = new AuthResponse();
            return ScalarSynchronousObservable.c(stub);
        }
    }
}
