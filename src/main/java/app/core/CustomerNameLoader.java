/*
 * Callable that returns the description of DamageInfoHolder's current entry, read when call runs
 * rather than when the loader is built.
 */
package app.core;

import java.util.concurrent.Callable;

class CustomerNameLoader implements Callable {
    final RemarkValidator owner;

    CustomerNameLoader(RemarkValidator owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return loadName();
    }

    public String loadName() {
        return DamageInfoHolder.getCurrent().getDescription();
    }
}
