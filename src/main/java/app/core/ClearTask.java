/*
 * Callable behind StateStore.resetAsync: when called it clears the session in the parent's
 * settings store and returns null, since the Single carries no value.
 */
package app.core;

import java.util.concurrent.Callable;

class ClearTask implements Callable {
    final StateStore parent;

    ClearTask(StateStore stateStore) {
        parent = stateStore;
    }

    @Override
    public Object call() {
        return clearStore();
    }

    public Void clearStore() {
        parent.store.clearSession();
        return null;
    }
}
