/*
 * Supplies the scheduler that results are observed on.
 */
package app.core;

import rx.Scheduler;

public interface ObserveSchedulerProvider {

    Scheduler getScheduler();
}
