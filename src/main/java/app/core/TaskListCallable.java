/*
 * Deferred task builder. When called, it loads the orders for its group and item keys from the
 * source, emits them one by one, and runs each through SelectionArgsConfigurer, which sets its
 * extras.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class TaskListCallable implements Func0 {
    /**
     * SelectionArgsConfigurer also reads this source's packageIds to decide multiSelect.
     */
    final OrderLoader3 source;
    final String groupKey;
    final String itemKey;

    TaskListCallable(OrderLoader3 source, String groupKey, String itemKey) {
        this.source = source;
        this.groupKey = groupKey;
        this.itemKey = itemKey;
    }

    @Override
    public Object call() {
        return this.buildTaskList();
    }

    public Observable<HintTask> buildTaskList() {
        // Orders are loaded when call runs, not when this object is constructed.
        List tasks = this.source.loadOrders(this.groupKey, this.itemKey);
        Observable taskSource = Observable.create(new OnSubscribeFromIterable(tasks));
        SelectionArgsConfigurer configurer = new SelectionArgsConfigurer(this);
        return Observable.create(new OnSubscribeMap(taskSource, configurer));
    }
}
