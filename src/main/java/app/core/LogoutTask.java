/*
 * Callable behind ConfigServiceImpl.clearAsync: when called it logs out through the parent's
 * settings store and returns null, since the Single carries no value.
 */
package app.core;

import java.util.concurrent.Callable;

class LogoutTask implements Callable {
    final ConfigServiceImpl parent;

    LogoutTask(ConfigServiceImpl configServiceImpl) {
        parent = configServiceImpl;
    }

    @Override
    public Object call() {
        return runClear();
    }

    public Void runClear() {
        parent.store.logout();
        return null;
    }
}
