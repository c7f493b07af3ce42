/*
 * Deferred work for TaskStoreImpl.deleteTaskById: when called, it runs DeleteByIdWorkCallable
 * inside the database's transaction and returns that callable's null result.
 */
package app.core;

import java.util.concurrent.Callable;

class DeleteByIdCallable implements Callable<Void>
{
    final TaskStoreImpl store;
    final long taskId;

    DeleteByIdCallable(final TaskStoreImpl store, final long taskId)
    {
        this.store = store;
        this.taskId = taskId;
    }

    @Override
    public Void call()
    {
        return execute();
    }

    public Void execute()
    {
        return store.database.runInTransaction(new DeleteByIdWorkCallable(this));
    }
}
