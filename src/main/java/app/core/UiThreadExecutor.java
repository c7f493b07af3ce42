package app.core;

import java.util.concurrent.Executor;

/**
 * Executor that posts each runnable to the main thread instead of running it on the calling thread.
 */
final class UiThreadExecutor implements Executor {

    @Override
    public final void execute(Runnable r) {
        android.arch.core.executor.ArchTaskExecutor.getInstance().postToMainThread(r);
    }
}
