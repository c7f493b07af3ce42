/*
 * Computes the dashboard count from the stop store: the inactive stops of type 1, plus one when
 * route entry type 1 has any stop id.
 */
package app.core;

import java.util.concurrent.Callable;

class CountTask2 implements Callable {

    final CountLoader2 cargo;

    CountTask2(CountLoader2 cargo) {
        this.cargo = cargo;
    }

    @Override
    public Object call() {
        return compute();
    }

    public Integer compute() {
        DataStore2.ListStore store = StoreHolder2.Instance.getStore().getListStore();
        // With 3 inactive stops and two ids the result is 3 + 1 = 4; with no ids it stays 3.
        return store.countInactiveStops(1) + (store.getStopIdsByRoute(1).size() > 0 ? 1 : 0);
    }
}
