package app.core;

/**
 * Supplies the Scheduler on which sync results reach the observer.
 */
public interface ObserveSchedulerProvider {

    Scheduler getScheduler();
}
