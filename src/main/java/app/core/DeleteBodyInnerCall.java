package app.core;

import java.util.concurrent.Callable;

/**
 * Transaction body run by DeleteBodyCall. bodyId is passed to deletePhotosFor unchanged.
 */
class DeleteBodyInnerCall implements Callable<Void> {
    final DeleteBodyCall outer;

    DeleteBodyInnerCall(DeleteBodyCall outer) {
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
