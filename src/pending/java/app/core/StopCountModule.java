package app.core;

public class StopCountModule extends RepositoryProvider implements StopCountRepository {
    public StopCountModule(DataProvider filter) {
        super(filter);
    }

    /**
     * Each counter is new, so each caches its own count query.
     */
    @Override
    public StopCountRepository.Counter createCounter() {
        return new StopCountProvider();
    }
}
