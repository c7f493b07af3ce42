/*
 * Deferred delete for one id, used by SwapBodyAsyncWriterImpl.deleteBody: call runs
 * DeleteDamagesInnerCall through the parent's store in a single transaction, so its photo and
 * damage deletes commit together.
 */
package app.core;

import java.util.concurrent.Callable;

class DeleteDamagesCall implements Callable<Void> {
    final SwapBodyAsyncWriterImpl parent;
    final long bodyId;

    DeleteDamagesCall(SwapBodyAsyncWriterImpl parent, long bodyId) {
        this.parent = parent;
        this.bodyId = bodyId;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        Callable<Void> transaction = new DeleteDamagesInnerCall(this);
        return this.parent.store.runInTransaction(transaction);
    }
}
