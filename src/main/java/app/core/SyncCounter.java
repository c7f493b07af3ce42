/*
 * Binds to the shared store's charge repository and exposes its unread count as a Single that
 * CounterTask computes on each subscription.
 */
package app.core;

public class SyncCounter {
    private final DataStore2 database;
    final DataStore2.ChargeRepository counterDao;

    public SyncCounter() {
        database = StoreHolder2.Instance.getStore();
        counterDao = database.getChargeRepository();
    }

    public Single <Integer> observeCount() {
        SingleFromCallable provider = new SingleFromCallable(new CounterTask(SyncCounter.this));
        return Single.create(provider);
    }

}
