/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of interval:
 * sends 0, 1, 2, ... from a worker of the scheduler, the first after the initial delay, then one
 * each period, until unsubscribed.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;

public class OnSubscribeTimerPeriodically implements Observable.OnSubscribe<Long> {

    final long initialDelay;
    final long period;
    final TimeUnit unit;
    final Scheduler scheduler;

    public OnSubscribeTimerPeriodically(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void call(final Subscriber<? super Long> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        worker.schedulePeriodically(new rx.functions.Action0() {
            long counter;

            @Override
            public void call() {
                try {
                    child.onNext(counter++);
                } catch (Throwable e) {
                    try {
                        worker.unsubscribe();
                    } finally {
                        rx.exceptions.Exceptions.throwOrReport(e, child);
                    }
                }
            }
        }, initialDelay, period, unit);
    }
}
