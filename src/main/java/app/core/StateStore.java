/*
 * Implements StateStoreApi by passing calls to a settings api and a sync client. The read checks
 * load the settings again on each call. resetAsync defers clearing the session until subscription
 * by wrapping it in a ClearTask.
 */
package app.core;

import java.io.Serializable;
import java.util.Map;

public class StateStore implements StateStoreApi {

    protected final DataStore2.SettingsApi store;

    protected final ApiClient.SyncClient sync;

    public StateStore(DataStore2 dataStore, ApiClient.SyncClient client) {
        store = dataStore.getSettingsApi();
        sync = client;
    }

    @Override
    public Observable<Serializable> fetchPayload(PairingRequest request) {
        return sync.pair(request);
    }

    @Override
    public boolean hasToken() {
        Listing summary = store.loadSettings();
        // True only when the pairing token is non-empty according to StringUtils.
        return !StringUtils.isEmpty(summary.getTooltip());
    }

    @Override
    public boolean isAuthenticated() {
        Listing summary = store.loadSettings();
        // Reads the active flag from the settings loaded for this call.
        return summary.isActive();
    }

    @Override
    public Single<Void> resetAsync() {
        ClearTask request = new ClearTask(this);
        // ClearTask reads this object's store field when the Single is subscribed.
        return Single.create(new SingleFromCallable(request));
    }

    @Override
    public void storeEntries(Map<MediumType, String> entries, String action) {
        store.saveConnectivity(entries, action);
    }

    @Override
    public boolean isSyncEnabled() {
        // The sync flag is stored as the settings' opt-in value.
        return store.isOptedIn();
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        store.setOptedIn(enabled);
    }
}
