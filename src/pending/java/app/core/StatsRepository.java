package app.core;

/**
 * Statistics over the shared store. The stores are taken once, when the repository is constructed.
 */
public class StatsRepository {
    private final DataStore2 database;
    final DataStore2.ListStore transactions;
    final DataStore2.ContactStore statusCounter;

    public StatsRepository() {
        database = StoreHolder2.Instance.getStore();
        transactions = database.getListStore();
        statusCounter = database.getContactStore();
    }

    /**
     * Each observe method only wraps a task; the store is queried when that task runs, not here.
     */
    public Observable2 <Integer> observeOrderCount() {
        DeferredAction provider = new DeferredAction(new OrderCountTask(StatsRepository.this));
        return Observable2.create(provider);
    }

    public Observable2 <Integer> observeDeliveredCount() {
        DeferredAction taskProvider = new DeferredAction(new DeliveredCountTask(StatsRepository.this));
        return Observable2.create(taskProvider);
    }

    public Observable2 <TreeNode> observeStatusCounts() {
        DeferredAction taskProvider = new DeferredAction(new StatusCountsTask(StatsRepository.this));
        return Observable2.create(taskProvider);
    }

    public Observable2 <OrderCounts> observeSummary() {
        DeferredAction taskProvider = new DeferredAction(new SummaryTask(StatsRepository.this));
        return Observable2.create(taskProvider);
    }
}
