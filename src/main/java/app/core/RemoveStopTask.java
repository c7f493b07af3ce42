/*
 * Inner step of RemoveStopAsync that cascade-deletes the parent's stop id from the repository
 * source and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class RemoveStopTask implements Callable {
    final RemoveStopAsync parent;

    RemoveStopTask(RemoveStopAsync parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        return doRemove();
    }

    public Void doRemove() {
        parent.repository.source.deleteCascade(parent.stopId);
        return null;
    }
}
