/*
 * Supplies the hint tasks for one package type and set of package ids, built by the component
 * graph's hint source for a given query and filter.
 */
package app.core;

import java.util.List;

public class OrderLoader3 implements TaskRepository2 {

    private final int packageType;
    final long[] packageIds;

    public OrderLoader3(int packageType, long[] packageIds) {
        this.packageType = packageType;
        this.packageIds = packageIds;
    }

    @Override
    public Observable<HintTask> loadTasks(String query, String filter) {
        TaskListCallable callable = new TaskListCallable(this, query, filter);
        // Deferred: the callable builds the task stream only when it is subscribed.
        return Observable.create(new OnSubscribeDefer(callable));
    }

    /**
     * Returns the full list synchronously; packageType and packageIds are fixed at construction,
     * and only query and filter vary per call.
     */
    final List<HintTask> loadOrders(String query, String filter) {
        return ComponentHolder.INSTANCE.getComponent().getHintSource().buildStatusHints(packageType, packageIds, query, filter);
    }

}
