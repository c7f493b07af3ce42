/*
 * Callable behind PageStore.deleteStops that hands a DeleteJob for the given ids to the owner's
 * session to execute and returns null as its Void result.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class DeleteTask implements Callable<Void>{
    final PageStore owner;
    final List ids;
    DeleteTask(PageStore owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override public Void call() {
        return runDelete();
    }

    public Void runDelete() {
        owner.session.execute(new DeleteJob(this));
        return null;
    }
}
