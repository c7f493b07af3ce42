/*
 * Task repository for a set of ids. loadTasks returns a deferred stream whose items come from the
 * hint source, built with this provider's context, type and ids.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class PackageItemsProvider implements TaskRepository2 {
    private final Context context;
    private final int type;
    final long[] ids;

    public PackageItemsProvider(Context context, int type, long[] ids) {
        this.context = context;
        this.type = type;
        this.ids = ids;
    }
    @Override
    public Observable<HintTask> loadTasks(String status, String subStatus) {
        // Because the stream is deferred, nothing is loaded until a subscriber arrives.
        return Observable.create(new OnSubscribeDefer(new PackageItemsCallable(this,status,subStatus)));
    }

    final List<HintTask> loadItems(String status, String subStatus) {
        return ComponentHolder.INSTANCE.getComponent().getHintSource().buildContextStatusHints(context, type,ids, status,subStatus);
    }
}
