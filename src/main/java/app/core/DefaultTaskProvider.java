/*
 * Scheduler provider, for both subscribing and observing, that always returns the Android
 * main-thread scheduler.
 */
package app.core;

import rx.Scheduler;

public class DefaultTaskProvider implements SubscribeSchedulerProvider, ObserveSchedulerProvider {

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
