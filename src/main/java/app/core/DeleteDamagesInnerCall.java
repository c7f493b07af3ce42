package app.core;

import java.util.concurrent.Callable;

/**
 * Transaction body run by DeleteDamagesCall. bodyId is passed to deletePhotosFor unchanged.
 */
class DeleteDamagesInnerCall implements Callable<Void> {
    final DeleteDamagesCall outer;

    DeleteDamagesInnerCall(DeleteDamagesCall outer) {
        this.outer = outer;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        SwapBodyStore store = this.outer.parent.store;

        // only the photos stored under this id are removed
        store.deletePhotosFor(this.outer.bodyId);

        // done, return nothing
        return null;
    }
}
