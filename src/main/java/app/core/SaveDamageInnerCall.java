/*
 * Transaction body for SaveDamageCall: inserts the damage, whose photo list insertDamage also
 * walks, so that list must be non-null; unlike body saves, no listener is notified.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveDamageInnerCall implements Callable<Void> {
    final SaveDamageCall outer;

    SaveDamageInnerCall(SaveDamageCall outer) {
        this.outer = outer;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        SwapBodyStore store = this.outer.parent.store;

        // save the damage
        store.insertDamage(this.outer.damage);

        // done, return nothing
        return null;
    }
}
