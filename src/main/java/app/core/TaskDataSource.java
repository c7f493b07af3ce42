/*
 * Task repository for a fixed set of task ids and a status type. loadTasks2 gets the hint tasks
 * from the component's hint source using the stored context, statusType and ids, plus the given
 * group and item keys. loadTasks passes those keys to LoadOrdersCallable.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class TaskDataSource implements TaskRepository2 {
    private final Context context;
    private final int statusType;
    /**
     * Package-visible, unlike the other fields.
     */
    final long[] taskIds;

    public TaskDataSource(Context context, int statusType, long[] taskIds) {
        this.context = context;
        this.statusType = statusType;
        this.taskIds = taskIds;
    }

    @Override
    public Observable<HintTask> loadTasks(String groupKey, String itemKey) {
        LoadOrdersCallable callable = new LoadOrdersCallable(this, groupKey, itemKey);
        // Deferred: the callable builds the task stream on each subscription.
        return Observable.create(new OnSubscribeDefer(callable));
    }

    /**
     * Returns whatever list the hint source builds; nothing here filters or changes it.
     */
    final List<HintTask> loadTasks2(String groupKey, String itemKey) {
        return ComponentHolder.INSTANCE.getComponent().getHintSource().buildContextStatusHints(this.context, this.statusType, this.taskIds, groupKey, itemKey);
    }
}
