/*
 * Supplies hint tasks for a scope and a set of ids. loadTasks wraps an EquipmentListCall in a
 * defer, so the hint source query runs once for each subscription rather than when loadTasks is
 * called.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class EquipmentSearchSource implements TaskRepository2 {

    private final Context context;

    private final int scope;

    /**
     * Package visible because BundleConfigurer reads its length to set the multiSelect flag.
     */
    final long[] ids;

    public EquipmentSearchSource(Context context, int type, long[] ids) {
        this.context = context;
        this.scope = type;
        this.ids = ids;
    }

    @Override
    public Observable<HintTask> loadTasks(String objectType, String objectCode) {
        return Observable.create(
                new OnSubscribeDefer(
                        new EquipmentListCall(
                                this,
                                objectType,
                                objectCode
                        )
                )
        );
    }

    final List<HintTask> queryEquipment(String objectType, String objectCode) {
        return ComponentHolder.INSTANCE.getComponent().getHintSource().buildContextSummaryHints(context, scope, ids, objectType, objectCode);
    }
}
