/*
 * Runs submitted actions one after another on a single background thread. The executor is created
 * on first use and again after a shutdown. Every change to the executor happens under one lock, so
 * execute and shutdown don't interleave.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActionExecutor
{

    private static final Logger log = LoggerFactory.getLogger(ActionExecutor.class.getName());
    private ExecutorService executor;
    private final Object lock = new Object();

    public void execute(Runnable runnable) {
        log.trace("Enqueue new action.");

        try {
            synchronized(lock) {
                if (executor == null || executor.isShutdown()) {
                    log.debug("No executor available, creating new one.");
                    executor = Executors.newSingleThreadExecutor();
                }

                // Wrapping the action logs a RuntimeException here; otherwise submit would keep it
                // inside the Future, which is discarded, and it would never be seen.
                executor.submit(() -> {
                    try {
                        runnable.run();
                    } catch (RuntimeException e) {
                        log.error("Action failed with an exception.", e);
                    }
                });
            }
        } catch (RejectedExecutionException rejected) {
            log.error("Failed to submit action, executor rejected execution!");
        }

    }

    /**
     * Already queued actions still run after shutdown, and the next execute call starts a new
     * executor.
     */
    public void shutdown() {
        log.trace("Shutdown executor.");
        if (executor != null) {
            synchronized(lock) {
                if (executor != null) {
                    executor.shutdown();
                }
            }

        }
    }
}
