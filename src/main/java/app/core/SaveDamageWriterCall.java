/*
 * Deferred save of one damage for SwapBodyAsyncWriterImpl: call runs SaveDamageWriterInnerCall
 * through the writer's store in one transaction, and nothing touches the store until call runs.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveDamageWriterCall implements Callable<Void> {
    final SwapBodyAsyncWriterImpl store;
    final SwapBodyDamage damage;

    SaveDamageWriterCall(SwapBodyAsyncWriterImpl store, SwapBodyDamage damage) {
        this.store = store;
        this.damage = damage;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        Callable<Void> transaction = new SaveDamageWriterInnerCall(this);
        return this.store.store.runInTransaction(transaction);
    }
}
