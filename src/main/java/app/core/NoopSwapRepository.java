/*
 * Swap repository that refuses every swap, emitting a single false for any one id or collection of
 * ids.
 */
package app.core;

import java.util.Collection;

public class NoopSwapRepository implements DataProvider.SwapRepository {
    @Override
    public Observable<Boolean> isAllowed(String eventId) {
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> areAllowed(Collection<String> eventIds) {
        return Observable.just(false);
    }
}
