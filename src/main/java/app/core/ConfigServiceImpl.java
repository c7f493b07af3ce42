/*
 * Implements ConfigService over a settings store and a sync client. Login data and session info
 * are built from the settings loaded at call time. uploadItem and clearAsync wrap UploadTask and
 * LogoutTask, so their store writes run when the returned stream is subscribed, once per
 * subscription.
 */
package app.core;

public class ConfigServiceImpl implements ConfigService {

    final DataStore2.SettingsApi store;

    private final ApiClient.SyncClient sync;

    public ConfigServiceImpl(DataStore2.SettingsApi settingsApi, ApiClient.SyncClient client) {
        this.store = settingsApi;
        sync = client;
    }

    @Override
    public Observable<AuthResponse> fetchProfile(String email, String accessToken) {
        Listing summary = store.loadSettings();

        LoginConfig config = new LoginConfig()
                .setPassword(accessToken)
                .setUsername(email)
                .setVehicle(summary.getCurrency())
                .setRegion(summary.getFooter())
                .setLoginToken(summary.getTooltip())
                .setClientId(summary.getReference());

        return sync.login(config);
    }

    @Override
    public Observable<SessionInfo2> getInfo() {
        // buildInfo runs when getInfo is called, not on subscription, so the settings are read
        // once and every subscriber receives that same snapshot.
        return ScalarSynchronousObservable.create(buildInfo());
    }

    @Override
    public Observable<Void> uploadItem(AuthResponse item) {
        UploadTask request = new UploadTask(this, item);
        return Observable.create(new OnSubscribeFromCallable(request));
    }

    private SessionInfo2 buildInfo() {
        Listing summary = store.loadSettings();
        SessionInfo2 info = new SessionInfo2()
                .setDisplayName(summary.getImageUrl())
                .setAccessToken(summary.getCurrency())
                .setVerified(summary.isRefundable());
        // Featured settings get a fixed locale and region and no email. Otherwise the email comes
        // from the footer and the locale from the stored username.
        if (summary.isFeatured()) {
            info.setLocale("cadis").setRegion("cadis");
        } else {
            info.setEmail(summary.getFooter())
                    .setLocale(store.getUsername());
        }
        return info;
    }

    @Override
    public void clear() {
        // Runs clearSession immediately on the caller's thread, whereas clearAsync calls logout
        // instead and only on subscription.
        store.clearSession();
    }

    @Override
    public Single<Void> clearAsync() {
        LogoutTask request = new LogoutTask(this);
        return Single.create(new SingleFromCallable(request));
    }

    @Override
    public void setToken(String token) {
        store.login(token);
    }
}
