package app.core;

class GuardedTask implements Runnable {
    final M3Scanner scheduler;

    GuardedTask(M3Scanner scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Calls sendPowerOn only while refreshTask has not been canceled.
     */
    public void run() {
        // do not run task if already canceled
        if (!scheduler.refreshTask.isCancelled()) {
            scheduler.sendPowerOn();
        }
    }
}
