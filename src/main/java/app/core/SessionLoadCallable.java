/*
 * Deferred work for TaskStoreImpl.loadSession: when called, it runs SaveSessionCallable inside one
 * database transaction and returns the Session4 that callable builds.
 */
package app.core;

import java.util.concurrent.Callable;

class SessionLoadCallable implements Callable<Session4>
{
    final TaskStoreImpl store;
    final SwapBodyAggregate session;

    SessionLoadCallable(
        final TaskStoreImpl store,
        final SwapBodyAggregate session)
    {
        this.store = store;
        this.session = session;
    }

    @Override
    public Session4 call()
    {
        return execute();
    }

    public Session4 execute()
    {
        return store.database.runInTransaction(new SaveSessionCallable(this));
    }
}
