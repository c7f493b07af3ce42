package app.core;

/**
 * The OnSubscribe of RecordRepository2.listItems: keeps the item id and the query, and every
 * subscription submits a new SyncRunnable to the store, which sends the item's stops.
 */
class SyncContext implements Observable.OnSubscribe<PageBuilder> {
    final RecordRepository2 service;
    final long itemId;
    final Object[] query;

    SyncContext(RecordRepository2 service, long itemId, Object[] query) {
        this.service = service;
        this.itemId = itemId;
        this.query = query;
    }

    @Override
    public void call(Subscriber<? super PageBuilder> subscriber) {
        service.database.submit(new SyncRunnable(this, subscriber));
    }
}
