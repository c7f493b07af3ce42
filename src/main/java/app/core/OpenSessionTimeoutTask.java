/*
 * Runs on its own thread and bounds a TelegramRequestTask for the given credentials to the timeout
 * in milliseconds. It posts the task's integer result, or -2 when waiting times out, is
 * interrupted or the task fails.
 */
package app.core;

import java.util.concurrent.TimeUnit;

class OpenSessionTimeoutTask implements Runnable {
    final OpenSessionTask owner;
    final String username;
    final String password;
    final long timeoutMillis;

    OpenSessionTimeoutTask(OpenSessionTask owner, String username, String password, long timeoutMillis) {
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        OpenSessionTask.TelegramRequestTask task =
                owner.new TelegramRequestTask(username, password);
        OpenSessionTask.LOGGER.info("Start open session thread.");
        // Stored on the owner before waiting, so the catch block can cancel the same future.
        owner.pendingResult = owner.executor.submit(task);
        try {
            Integer result =
                    owner.pendingResult.get(timeoutMillis, TimeUnit.MILLISECONDS);

            if (!owner.pendingResult.isCancelled()) {
                owner.postResult(result);
            }
        } catch (final Exception exception) {
            OpenSessionTask.LOGGER.error("Execution failed!", exception);
            owner.pendingResult.cancel(true);
            // Cancels with interrupt first, then posts -2 in place of a task result.
            owner.postResult(-2);
        }
    }
}
