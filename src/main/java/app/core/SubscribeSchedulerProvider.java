/*
 * Supplies the scheduler that work is subscribed on.
 */
package app.core;

import rx.Scheduler;

public interface SubscribeSchedulerProvider {

    Scheduler getScheduler();
}
