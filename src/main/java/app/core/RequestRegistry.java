/*
 * Process-wide, thread-safe registry of in-flight requests keyed by name, each holding its
 * observable. It lets a later screen instance find and join a request started by an earlier one.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum RequestRegistry {

    Instance;

    /**
     * Registering under an existing key replaces the earlier request.
     */
    private final Map<String, PendingRequest> pending = new ConcurrentHashMap<>();

    public final <T> void register(PendingRequest<T> request) {
        request.getObservable();
        pending.put(request.getKey(), request);
    }

    /**
     * Returns the removed request, or null if none was registered.
     */
    public final <T> PendingRequest<T> unregister(final String key) {
        return pending.remove(key);
    }

    public final <T> PendingRequest<T> find(final String key) {
        return pending.get(key);
    }

    public static class PendingRequest<T> {

        private final String key;

        private final Observable<T> observable;

        public PendingRequest(String key, Observable<T> observable) {
            this.key = key;
            this.observable = observable;
        }

        public String getKey() {
            return key;
        }

        public Observable<T> getObservable() {
            return observable;
        }
    }
}
