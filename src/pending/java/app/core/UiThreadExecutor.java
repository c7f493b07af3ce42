package app.core;

import java.util.concurrent.Executor;

/**
 * Executor that passes each runnable to b.d().e.c instead of running it on the calling thread.
 */
final class UiThreadExecutor implements Executor {

    @Override
    public final void execute(Runnable r) {
        b.d().e.c(r);
    }
}
