/*
 * Body of the requester's worker thread. It submits a RequestCallable to the requester's executor,
 * waits for it with a timeout, and posts the outcome through dispatchResult.
 */
package app.core;

import java.util.concurrent.TimeUnit;

class RedispatchRequestRunnable implements Runnable {
    final RedispatchMasterdataRequester requester;
    final String vehicleType;
    final String ownerId;
    final long timeoutMs;

    RedispatchRequestRunnable(RedispatchMasterdataRequester requester, String ownerId, String vehicleType, long timeoutMs) {
        this.requester = requester;
        this.ownerId = ownerId;
        this.vehicleType = vehicleType;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        // ownerId and vehicleType are passed in that order, as the callable's vehicle filter and
        // region filter.
        final RedispatchMasterdataRequester.RequestCallable request = requester.new RequestCallable(ownerId, vehicleType);
        RedispatchMasterdataRequester.LOG.info("Start redispatch masterdata request thread.");

        requester.pendingResult = requester.executor.submit(request);
        RedispatchMasterdataRequester.RequestResult v;
        try {
            v = requester.pendingResult.get(timeoutMs, TimeUnit.MILLISECONDS);
            // A result returned by get is posted only if the future was not cancelled.
            if (!requester.pendingResult.isCancelled()) {
                requester.dispatchResult(v);
            }
        } catch (Exception e) {
            RedispatchMasterdataRequester.LOG.error("Execution failed!", e);
            requester.pendingResult.cancel(true);
            v = requester.new RequestResult().setCode(-1);
            requester.dispatchResult(v);
        }
    }
}
