/*
 * Enum singleton that creates one shared cached thread pool on first use, with threads named
 * RioThread-0, RioThread-1 and so on.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

enum ExecutorHolder {
    Instance;
    private final Object lock = new Object();
    private ExecutorService executor;

    public final ExecutorService getExecutor() {
        synchronized (lock) {
            // The check and the creation run under lock, so concurrent first callers end up with
            // the same pool.
            if (executor == null) {
                executor = Executors.newCachedThreadPool(new NamedThreadFactory("RioThread"));
            }
        }
        return executor;
    }

    class NamedThreadFactory implements ThreadFactory {
        private String prefix = "";
        private int count = 0;

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable command) {
            synchronized (this) {
                // count++ runs under the factory's monitor, so each thread this factory makes gets
                // its own suffix: the first is RioThread-0 and the next RioThread-1.
                return new Thread(command, prefix + "-" + count++);
            }
        }
    }
}
