/*
 * Binds to the shared data store's list and contact stores at construction and exposes four counts
 * as Singles. Each Single wraps a task in SingleFromCallable, so its query runs only when
 * subscribed, once per subscription, on the subscribing thread. The tasks read the package-visible
 * store fields.
 */
package app.core;

public class StatsRepository {
    private final DataStore2 database;
    final DataStore2.ListStore transactions;
    final DataStore2.ContactStore statusCounter;

    public StatsRepository() {
        database = StoreHolder2.Instance.getStore();
        transactions = database.getListStore();
        statusCounter = database.getContactStore();
    }

    public Single <Integer> observeOrderCount() {
        SingleFromCallable provider = new SingleFromCallable(new OrderCountTask(StatsRepository.this));
        return Single.create(provider);
    }

    public Single <Integer> observeDeliveredCount() {
        SingleFromCallable taskProvider = new SingleFromCallable(new DeliveredCountTask(StatsRepository.this));
        return Single.create(taskProvider);
    }

    public Single <TreeNode> observeStatusCounts() {
        SingleFromCallable taskProvider = new SingleFromCallable(new StatusCountsTask(StatsRepository.this));
        return Single.create(taskProvider);
    }

    public Single <OrderCounts> observeSummary() {
        SingleFromCallable taskProvider = new SingleFromCallable(new SummaryTask(StatsRepository.this));
        return Single.create(taskProvider);
    }
}
