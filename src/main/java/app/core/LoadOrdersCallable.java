/*
 * Loads tasks for a query and filter through TaskDataSource.loadTasks2 and wraps them in a stream
 * whose items each get scope extras from ScopeConfigurer.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class LoadOrdersCallable implements Func0 {

    final TaskDataSource repository;
    final String query;
    final String filterValue;

    LoadOrdersCallable(TaskDataSource repository, String query, String filterValue) {
        this.repository = repository;
        this.query = query;
        this.filterValue = filterValue;
    }

    @Override
    public Object call() {
        return loadOrders();
    }

    public Observable<HintTask> loadOrders() {
        // The data source is queried as soon as loadOrders runs; the per-item configuration
        // happens only on subscription.
        List tasks = repository.loadTasks2(query, filterValue);
        Observable stream = Observable.create(new OnSubscribeFromIterable(tasks));
        ScopeConfigurer configure = new ScopeConfigurer(this);
        return Observable.create(new OnSubscribeMap(stream, configure));
    }

}
