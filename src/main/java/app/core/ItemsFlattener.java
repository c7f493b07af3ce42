/*
 * Func1 that turns a LoadingSession into an Observable over its getItems collection, with one
 * emission per ItemEntry in the collection's iteration order.
 */
package app.core;

import java.util.Collection;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class ItemsFlattener implements Func1 {
    final LoadingRepositoryBase context;

    ItemsFlattener(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public Object call(Object input) {
        return getItems((LoadingSession) input);
    }

    public Observable<Deviation> getItems(LoadingSession session) {
        Collection<ItemEntry> collection = session.getItems();
        // An empty collection gives a stream that completes without emitting anything.
        return Observable.create(new OnSubscribeFromIterable(collection));
    }
}
