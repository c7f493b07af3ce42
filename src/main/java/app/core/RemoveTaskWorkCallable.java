/*
 * Transaction body for RemoveTaskCallable: passes the parent's damage to the database's
 * insertDamage and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class RemoveTaskWorkCallable implements Callable<Void>
{
    final RemoveTaskCallable parent;

    RemoveTaskWorkCallable(final RemoveTaskCallable parent)
    {
        this.parent = parent;
    }

    @Override
    public Void call()
    {
        return removeTask();
    }

    public Void removeTask()
    {
        parent.store.database.insertDamage(parent.task);
        return null;
    }
}
