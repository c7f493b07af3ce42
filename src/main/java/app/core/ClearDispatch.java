/*
 * Runs a ClearTask2 through the owner's database execute, then completes with null, dropping the
 * task's Boolean result.
 */
package app.core;

import java.util.concurrent.Callable;

class ClearDispatch implements Callable<Void> {
    final LoadingRepositoryBase owner;

    ClearDispatch(LoadingRepositoryBase owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        owner.database.execute(new ClearTask2(this));
        return null;
    }
}
