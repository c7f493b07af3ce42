/*
 * Stop-count repository whose counter is a StopCountProvider and whose stop-orders adapter reads a
 * stop's orders from the order repository and saves through the chain table.
 */
package app.core;

public class StopCountModule extends RepositoryProvider implements StopCountRepository {
    public StopCountModule(DataProvider filter) {
        super(filter);
    }

    @Override
    public StopCountRepository.Counter createCounter() {
        // Each call returns a new provider, so the lazily built count query is cached per
        // provider.
        return new StopCountProvider();
    }

    /** The stops' orders come from the order queries and are saved through the order store. */
    @Override
    public StopCountRepository.StopOrders getStops() {
        return new StopCountRepository.StopOrders() {
            @Override
            public Observable<MediaItem> findStop(long stopId) {
                return getOrderRepository().observeOrdersForStop(stopId);
            }

            @Override
            public MediaItem save(MediaItem order) {
                return getChainTable().save(order);
            }
        };
    }
}
