package app.core;

public class DefaultTaskProvider implements SubscribeSchedulerProvider, ObserveSchedulerProvider {

    @Override
    public aVY getScheduler() {
        return aWp.b();
    }
}
