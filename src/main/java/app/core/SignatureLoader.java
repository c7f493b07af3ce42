/*
 * Produces the deviation choices as pairs of type and description text. loadStatuses fetches
 * deviations for each order stop, drops types already present in the status history, sorts the
 * rest by order and re-emits them one by one, then maps each to its pair. loadSubStatuses always
 * emits nothing.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

public class SignatureLoader implements StatusRepository {

    /**
     * Package visible together with repository, because DisplayNameMapper and RepositoryFetcher
     * read them.
     */
    final Context context;

    final DataProvider repository;

    private final OrderStopRepository store;

    public SignatureLoader(Context context, DataProvider repository, OrderStopRepository store) {
        this.context = context;
        this.repository = repository;
        this.store = store;
    }

    @Override
    public Observable<Pair<String, String>> loadStatuses() {
        Observable deviations = store.getOrderStops().flatMap(new RepositoryFetcher(this));
        Observable filtered = Observable.create(new OnSubscribeFilter(deviations, new SignatureNameFilter(this)));
        // Sorting collects every filtered deviation first, so nothing is emitted until the
        // upstream completes.
        Observable sorted = Observable.create(new OnSubscribeLift(filtered.onSubscribe,
                new OperatorToObservableSortedList<>(new SignatureComparator(this)))).flatMap(new ListFlattener(this));
        return Observable.create(new OnSubscribeMap(sorted, new DisplayNameMapper(this)));
    }

    @Override
    public Observable<Pair<String, String>> loadSubStatuses(String typeId) {
        return Observable.empty();
    }

}
