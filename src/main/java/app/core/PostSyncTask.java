/*
 * The sync body that runs through the database's submit. It exports a snapshot of the held trip
 * data through the API client, attaches all held orders to one stop, reloads the list store,
 * clears the holder and posts a RetryPolicy event. The snapshot and attach steps must run before
 * clear empties the holder.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;

class PostSyncTask implements Callable {
    final SyncTask2 owner;

    PostSyncTask(SyncTask2 remotesynctask) {
        owner = remotesynctask;
    }

    public Boolean runSync()
    {
        owner.owner.syncContext.exportClient()
                .exportTrip(owner.owner.buildSnapshot());
        owner.owner.attachOrders(StopDataHolder.INSTANCE.getStops(),
                StopDataHolder.INSTANCE.getStopMap(),
                StopDataHolder.INSTANCE.getOrdersByStop());
        owner.owner.orderQuery.reload();
        StopDataHolder.INSTANCE.clear();
        EventBus.getDefault().post(new RetryPolicy());
        return true;
    }

    @Override
    public Object call()
    {
        return runSync();
    }
}
