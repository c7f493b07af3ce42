/*
 * Callable behind RouteOrderManager.refresh: submits a PostSyncTask to the owner's database and
 * returns its Boolean result.
 */
package app.core;

import java.util.concurrent.Callable;

class SyncTask2 implements Callable {
    final RouteOrderManager owner;

    SyncTask2(RouteOrderManager remoteordermanager) {
        owner = remoteordermanager;
    }

    public Boolean runSyncTask()
    {
        return owner.database.submit(new PostSyncTask(this));
    }
    @Override
    public Object call()
    {
        return runSyncTask();
    }
}
