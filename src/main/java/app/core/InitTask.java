/*
 * Callable that runs SwapBodyModule.initTrackers when called and returns null, so that
 * SingleFromCallable emits a Void result.
 */
package app.core;

import java.util.concurrent.Callable;

class InitTask implements Callable {
    final SwapBodyModule owner;

    InitTask(SwapBodyModule owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return runInit();
    }

    public Void runInit() {
        owner.initTrackers();
        return null;
    }
}
