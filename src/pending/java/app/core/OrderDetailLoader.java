package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aXd;
import app.core.aXe;

public class OrderDetailLoader {
    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    final DataStore2.ListStore orders = cache.getListStore();

    final DataStore2.ChainTable packages = cache.getChainTable();

    /**
     * Each id becomes one OrderDetail, built by OrderDetailMapper2, which reads all three stores
     * declared here.
     */
    public aVV<OrderDetail> loadOrderDetails(List<Long> orderIds) {
        aVV stream1 = aVV.a(new aXe(orderIds));
        OrderDetailMapper2 accessor = new OrderDetailMapper2(this);
        return aVV.a(new aXd(stream1, accessor));
    }
}
