/*
 * Routes pairing, login and sync to dedicated clients. Login first sets the config's URL provider
 * and sets its locale from the device model. When the router priority is 1 it waits for an
 * authentication reply; otherwise it authenticates directly and maps each result to an
 * AuthResponse through AuthResponseMapper.
 */
package app.core;

import java.io.Serializable;

/**
 * Authentication factory that chooses the login method by the device type.
 */
public class AuthSessionFactory implements ApiClient.SyncClient {

    @Override
    public Observable<Serializable> pair(PairingRequest pair) {
        return new PairingClient().pair(pair);
    }

    @Override
    public Observable<AuthResponse> login(LoginConfig config) {
        config.setUrlProvider(ConfigRequestBuilder.buildConfigRequest()).setLocale
                (DeviceInfo2.getModel());
        if (ComponentHolder2.INSTANCE.getComponent().getRouter().getPriority() == 1) {
            return new AuthResponseHandler().waitForAuth(config);
        }
        return new AuthenticationClient().authenticate(
                config.toSettings()).flatMap(new AuthResponseMapper(
                this));

    }

    @Override
    public void sync(SyncRequest syncRequest) {
        new SyncRequestSender().send(syncRequest);
    }

}
