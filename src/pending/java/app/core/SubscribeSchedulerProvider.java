package app.core;

/**
 * Supplies the Scheduler for the subscribe side of a sync pipeline.
 */
public interface SubscribeSchedulerProvider {

    Scheduler getScheduler();
}
