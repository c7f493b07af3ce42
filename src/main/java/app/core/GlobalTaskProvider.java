/*
 * Scheduler provider, for both subscribing and observing, that runs work on the shared
 * ExecutorHolder thread pool.
 */
package app.core;

import rx.Scheduler;

public class GlobalTaskProvider implements SubscribeSchedulerProvider, ObserveSchedulerProvider {

    @Override
    public Scheduler getScheduler() {
        return Schedulers.from(ExecutorHolder.Instance.getExecutor());
    }
}
