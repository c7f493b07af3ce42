/*
 * Loads the bodies loadAll returns at the moment load is called, then emits each one mapped by
 * SwapBodyAggregator to an aggregate with its damages and photos.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;

public class SwapBodyListLoader implements SwapBodyLoader {
    final SwapBodyStore store;

    public SwapBodyListLoader(SwapBodyStore store) {
        this.store = store;
    }

    @Override
    public Observable<SwapBodyAggregate> load() {
        List<SwapBody> bodies = this.store.loadAll();
        Observable source = Observable.create(new OnSubscribeFromIterable(bodies));
        SwapBodyAggregator aggregator = new SwapBodyAggregator(this);
        return Observable.create(new OnSubscribeMap(source, aggregator));
    }
}
