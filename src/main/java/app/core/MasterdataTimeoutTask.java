/*
 * Runs on a dedicated thread and bounds a MasterdataRequestTask to the given timeout in
 * milliseconds. It delivers the task's result or, on timeout, interrupt or task failure, an
 * INTERNAL_ERROR result.
 */
package app.core;

import java.util.concurrent.TimeUnit;

class MasterdataTimeoutTask implements Runnable {
    final MasterdataLoader owner;
    final String orgUnitId;
    final long timeoutMillis;

    MasterdataTimeoutTask(MasterdataLoader owner, String orgUnitId, long timeoutMillis) {
        this.owner = owner;
        this.orgUnitId = orgUnitId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        MasterdataLoader.MasterdataRequestTask task =
                owner.new MasterdataRequestTask(orgUnitId);
        MasterdataLoader.log.info("Start orgunit masterdata request thread.");
        // The future is stored on the loader before waiting, so the catch block can cancel it.
        owner.pending = owner.executor.submit(task);
        try {
            MasterdataResult result =
                    owner.pending.get(timeoutMillis, TimeUnit.MILLISECONDS);

            // Skips delivery if the future was cancelled in the meantime.
            if (!owner.pending.isCancelled()) {
                owner.deliver(result);
            }
        } catch (final Exception exception) {
            MasterdataLoader.log.error("Execution failed!", exception);
            // cancel(true) interrupts the request task's latch wait, and its execute then
            // unregisters the response handler.
            owner.pending.cancel(true);
            owner.deliver(new MasterdataResult()
                    .setStatus(MasterdataLoader.MasterdataStatus.INTERNAL_ERROR));
        }
    }
}
