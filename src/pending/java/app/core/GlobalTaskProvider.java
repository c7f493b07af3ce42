package app.core;

public class GlobalTaskProvider implements SubscribeSchedulerProvider, ObserveSchedulerProvider {

    @Override
    public aVY getScheduler() {
        return Schedulers4.from(ExecutorHolder.Instance.getExecutor());
    }
}
