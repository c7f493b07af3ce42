/*
 * Runs a ResetTask through the owner's database execute and completes with null.
 */
package app.core;

import java.util.concurrent.Callable;

class StartTask implements Callable<Void> {
    final LoadingRepositoryBase owner;

    StartTask(LoadingRepositoryBase owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        owner.database.execute(new ResetTask(this));
        return null;
    }
}
