/*
 * Builds each operation lazily. Every method wraps a callable in OnSubscribeFromCallable, and that
 * callable opens a transaction on database when it runs. The callables reach back through this
 * instance for database and indexer, which is why both fields are package-private.
 */
package app.core;

public class TaskStoreImpl implements TaskStore
{
    final SwapBodyStore database;
    /**
     * Notified by SaveSessionCallable once a session's body and damages have been written and the
     * body's count restored.
     */
    final SwapBodyChangeListener indexer;

    public TaskStoreImpl(final SwapBodyStore database, final SwapBodyChangeListener indexer)
    {
        this.database = database;
        this.indexer = indexer;
    }

    @Override
    public Observable<Session4> loadSession(final SwapBodyAggregate session)
    {
        return Observable
            .create(
                new OnSubscribeFromCallable(
                    new SessionLoadCallable(
                        this,
                        session)));
    }

    @Override
    public Observable<Void> deleteTask(final SwapBodyDamage task)
    {
        return Observable
            .create(
                new OnSubscribeFromCallable(
                    new RemoveTaskCallable(
                        this,
                        task)));
    }

    @Override
    public Observable<Void> deleteTaskById(final long taskId)
    {
        return Observable
            .create(
                new OnSubscribeFromCallable(
                    new DeleteByIdCallable(
                        this,
                        taskId)));
    }
}
