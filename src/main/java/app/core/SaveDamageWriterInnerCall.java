/*
 * Transaction body for SaveDamageWriterCall: inserts the damage and, through insertDamage, its
 * photos, so the photo list must not be null; no change listener is notified.
 */
package app.core;

import java.util.concurrent.Callable;

class SaveDamageWriterInnerCall implements Callable<Void> {
    final SaveDamageWriterCall outer;

    SaveDamageWriterInnerCall(SaveDamageWriterCall outer) {
        this.outer = outer;
    }

    @Override
    public Void call() {
        return this.run();
    }

    public Void run() {
        SwapBodyStore store = this.outer.store.store;

        // save the damage
        store.insertDamage(this.outer.damage);

        // done, return nothing
        return null;
    }
}
