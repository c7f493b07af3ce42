/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of timer: sends 0
 * from a worker of the scheduler after the delay, then completes.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;

public class OnSubscribeTimerOnce implements Observable.OnSubscribe<Long> {

    final long time;
    final TimeUnit unit;
    final Scheduler scheduler;

    public OnSubscribeTimerOnce(long time, TimeUnit unit, Scheduler scheduler) {
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void call(final Subscriber<? super Long> child) {
        Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        worker.schedule(() -> {
            try {
                child.onNext(0L);
            } catch (Throwable e) {
                rx.exceptions.Exceptions.throwOrReport(e, child);
                return;
            }
            child.onCompleted();
        }, time, unit);
    }
}
