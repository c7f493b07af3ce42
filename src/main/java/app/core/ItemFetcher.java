/*
 * Map function for ListResolveTask. The forceRefresh flag on the parent ListLoadTask selects
 * findActiveOrders; otherwise findOrdersByPackage is used. The returned stream is merged with the
 * streams of the other ids.
 */
package app.core;

class ItemFetcher implements Func1 {

    final ListResolveTask owner;

    ItemFetcher(ListResolveTask listResolveTask) {
        owner = listResolveTask;
    }

    @Override
    public Object call(Object value) {
        return fetchItem((Long) value);
    }

    public Observable<MediaItem> fetchItem(Long id) {
        if (owner.parent.forceRefresh) {
            return owner.parent.owner.dataApi.findActiveOrders(id);
        }
        return owner.parent.owner.dataApi.findOrdersByPackage(id);
    }
}
