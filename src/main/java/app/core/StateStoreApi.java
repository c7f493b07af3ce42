/*
 * Contract for pairing, authentication checks, stored connectivity entries and the sync opt-in
 * flag, plus an asynchronous reset of the stored session.
 */
package app.core;

import java.io.Serializable;
import java.util.Map;

public interface StateStoreApi {

    Single<Void> resetAsync();

    void setSyncEnabled(boolean enable);

    boolean isSyncEnabled();

    Observable<Serializable> fetchPayload(PairingRequest request);

    boolean isAuthenticated();

    void storeEntries(Map<MediumType, String> keys, String action);

    boolean hasToken();
}
