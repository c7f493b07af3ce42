/*
 * Deferred save of a SwapBodyAggregate for SwapBodyAsyncStoreImpl: call runs SaveBodyInnerCall
 * inside one store transaction, so the body, its damages and photos are written together.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveBodyCall implements Callable<Void> {
    final SwapBodyAsyncStoreImpl parent;
    final SwapBodyAggregate body;

    SaveBodyCall(SwapBodyAsyncStoreImpl parent, SwapBodyAggregate body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        Callable<Void> transaction = new SaveBodyInnerCall(this);
        return this.parent.store.runInTransaction(transaction);
    }
}
