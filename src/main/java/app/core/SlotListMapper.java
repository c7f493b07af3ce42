/*
 * Maps a session to a stream of summary items for the deviations under a fixed id, one per map
 * entry, each carrying the entry's key as id and the payment's currency. The whole list is built
 * before anything is emitted, so an empty map yields an empty stream.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class SlotListMapper implements Func1<LoadingSession, Observable<SummaryItem>> {
    final LoadingRepositoryBase owner;
    final long id;

    SlotListMapper(LoadingRepositoryBase owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Observable<SummaryItem> call(final LoadingSession pkg) {
        final Map<Long, Payment> items = pkg.getDeviations(id);
        List<SummaryItem> result = new ArrayList<>();
        for (Map.Entry<Long, Payment> item : items.entrySet()) {
            result.add(new SummaryItem().setId(item.getKey()).setCurrency(item.getValue().getCurrency()));
        }
        return Observable.create(new OnSubscribeFromIterable(result));
    }
}
