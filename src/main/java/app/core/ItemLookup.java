/*
 * Map function for BatchLoadTask that reads the stored order for an id and emits the result as a
 * single-item observable.
 */
package app.core;

class ItemLookup implements Func1 {

    final BatchLoadTask parent;

    ItemLookup(BatchLoadTask batchLoadTask) {
        parent = batchLoadTask;
    }

    @Override
    public Object call(Object value) {
        return lookupItem((Long) value);
    }

    public Observable<MediaItem> lookupItem(Long id) {
        MediaItem existing = parent.parent.owner.dataApi.getOrder(id);
        // With forceRefresh the stored order, possibly null, is emitted as is. Otherwise the order
        // must exist, because its path and thumbnail are the keys for the findItem lookup.
        if (parent.parent.forceRefresh) {
            return ScalarSynchronousObservable.create(existing);
        }
        return ScalarSynchronousObservable.create(parent.parent.owner.dataApi.findItem(existing.getPath(), existing.getThumbnail()));
    }
}
