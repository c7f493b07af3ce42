/*
 * Deferred save of one damage for SwapBodyAsyncStoreImpl: call wraps SaveDamageInnerCall in a
 * store transaction, so the damage row and the photos insertDamage writes commit together.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveDamageCall implements Callable<Void> {
    final SwapBodyAsyncStoreImpl parent;
    final SwapBodyDamage damage;

    SaveDamageCall(SwapBodyAsyncStoreImpl parent, SwapBodyDamage damage) {
        this.parent = parent;
        this.damage = damage;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        Callable<Void> transaction = new SaveDamageInnerCall(this);
        return this.parent.store.runInTransaction(transaction);
    }
}
