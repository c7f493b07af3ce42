/*
 * Deferred delete for one id, used by SwapBodyAsyncStoreImpl.deleteBody: call runs
 * DeleteBodyInnerCall through the parent's runInTransaction, so its deletes commit together.
 */
package app.core;

import java.util.concurrent.Callable;

class DeleteBodyCall implements Callable<Void> {
    final SwapBodyAsyncStoreImpl parent;
    final long bodyId;

    DeleteBodyCall(SwapBodyAsyncStoreImpl parent, long bodyId) {
        this.parent = parent;
        this.bodyId = bodyId;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        Callable<Void> transaction = new DeleteBodyInnerCall(this);
        return this.parent.store.runInTransaction(transaction);
    }
}
