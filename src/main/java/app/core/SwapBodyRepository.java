/*
 * Binds to the shared data store's swap body store and exposes its count as a Single that reads it
 * again on each subscription.
 */
package app.core;

public class SwapBodyRepository {
    private final DataStore2 dataStore;
    final SwapBodyStore swapBodyStore;

    public SwapBodyRepository() {
        dataStore = StoreHolder2.Instance.getStore();
        swapBodyStore = dataStore.getSwapBodyStore();
    }

    public Single <Integer> observeCount() {
        return Single.create(new CountSubscriber(SwapBodyRepository.this));
    }
}
