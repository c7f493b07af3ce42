/*
 * Deferred loader behind ItemSource4.loadItems: on each subscription it loads one page's
 * itineraries through the data store and wraps them as an observable.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeThrow;
import rx.functions.Func0;

class ItemLoadTask implements Func0 {
    final ItemSource4 source;
    final long id;
    ItemLoadTask(ItemSource4 source, long id) {
        this.source = source;
        this.id = id;
    }
    @Override
    public Object call() {
        return load();
    }
    public Observable<Itinerary> load() {
        try {
            // Any exception from the blocking load is caught so the caller still gets an
            // observable.
            List<Itinerary> items = source.dao.submit(new ItemLoadAction(this));
            return Observable.create(new OnSubscribeFromIterable(items));
        } catch (Exception e) {
            // Turns the failure into an observable that signals the exception to its subscriber
            // instead of throwing from the defer call.
            return Observable.create(new OnSubscribeThrow(e));
        }
    }
}
