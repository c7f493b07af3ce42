/*
 * Deferred save for SwapBodyAsyncWriterImpl: call runs SaveBodyWriterInnerCall in one transaction
 * of the writer's store, which, unlike the SaveBodyCall path, does not first clear the body's
 * stored damages.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveBodyWriterCall implements Callable<Void> {
    final SwapBodyAsyncWriterImpl store;
    final SwapBodyAggregate body;

    SaveBodyWriterCall(SwapBodyAsyncWriterImpl store, SwapBodyAggregate body) {
        this.store = store;
        this.body = body;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        Callable<Void> transaction = new SaveBodyWriterInnerCall(this);
        return this.store.store.runInTransaction(transaction);
    }
}
