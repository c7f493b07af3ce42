/*
 * Builds a lazy stream of OrderDetail objects from a list of order ids. It exposes the shared
 * store's sub-stores that OrderDetailMapper2 reads for each id.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;

public class OrderDetailLoader {
    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    final DataStore2.ListStore orders = cache.getListStore();

    final DataStore2.ChainTable packages = cache.getChainTable();

    /**
     * Each id is mapped in list order once the stream is subscribed; nothing is read from the
     * store before then.
     */
    public Observable<OrderDetail> loadOrderDetails(List<Long> orderIds) {
        Observable stream1 = Observable.create(new OnSubscribeFromIterable(orderIds));
        OrderDetailMapper2 accessor = new OrderDetailMapper2(this);
        return Observable.create(new OnSubscribeMap(stream1, accessor));
    }
}
