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

        // the photos stored under this damage id are removed, then the damage itself
        store.deletePhotosFor(this.outer.bodyId);
        store.deleteDamage(new SwapBodyDamage().setId(this.outer.bodyId));

        // done, return nothing
        return null;
    }
}
