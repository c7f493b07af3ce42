/*
 * Transaction body for DeleteByIdCallable: deletes the photos stored for the parent's task id and
 * returns null, reaching store and id through the parent.
 */
package app.core;

import java.util.concurrent.Callable;

class DeleteByIdWorkCallable implements Callable<Void>
{
    final DeleteByIdCallable parent;

    DeleteByIdWorkCallable(final DeleteByIdCallable parent)
    {
        this.parent = parent;
    }

    @Override
    public Void call()
    {
        return deleteById();
    }

    public Void deleteById()
    {
        parent.store.database.deletePhotosFor(parent.taskId);
        return null;
    }
}
