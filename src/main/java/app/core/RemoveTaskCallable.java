/*
 * Deferred work for TaskStoreImpl.deleteTask: when called, it runs RemoveTaskWorkCallable for the
 * held damage inside the database's transaction and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class RemoveTaskCallable implements Callable<Void>
{
    final TaskStoreImpl store;
    final SwapBodyDamage task;

    RemoveTaskCallable(
        final TaskStoreImpl store,
        final SwapBodyDamage task)
    {
        this.store = store;
        this.task = task;
    }

    @Override
    public Void call()
    {
        return execute();
    }

    public Void execute()
    {
        return store.database.runInTransaction(new RemoveTaskWorkCallable(this));
    }
}
