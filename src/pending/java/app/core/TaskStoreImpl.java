package app.core;

/**
 * Each operation wraps its arguments in a callable, and the database work runs inside
 * database.runInTransaction().
 */
public class TaskStoreImpl implements TaskStore
{
    final SwapBodyStore database;
    final SwapBodyChangeListener indexer;

    public TaskStoreImpl(final SwapBodyStore database, final SwapBodyChangeListener indexer)
    {
        this.database = database;
        this.indexer = indexer;
    }

    @Override
    public aVV<Session4> loadSession(final SwapBodyAggregate session)
    {
        return aVV
            .a(
                new aXc(
                    new SessionLoadCallable(
                        this,
                        session)));
    }

    @Override
    public aVV<Void> deleteTask(final SwapBodyDamage task)
    {
        return aVV
            .a(
                new aXc(
                    new RemoveTaskCallable(
                        this,
                        task)));
    }

    @Override
    public aVV<Void> deleteTaskById(final long taskId)
    {
        return aVV
            .a(
                new aXc(
                    new DeleteByIdCallable(
                        this,
                        taskId)));
    }
}
