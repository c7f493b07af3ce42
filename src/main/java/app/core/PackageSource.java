/*
 * Loads the status and sub-status choices for a fixed package type and array of package ids as
 * streams of string pairs. Both loaders turn the ids into a stream, look each one up, drop missing
 * results, gather the rest into one list, then expand that list into pairs through the component's
 * error reporter. Pairs are therefore emitted only after every lookup has finished, and an empty
 * gathered list becomes a SyncException error.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public class PackageSource implements StatusRepository {

    private final Context context;
    private final int packageType;
    private final long[] packageIds;

    public PackageSource(Context context, int packageType, long[] packageIds) {
        this.context = context;
        this.packageType = packageType;
        this.packageIds = packageIds;
    }

    @Override
    public Observable<Pair<String, String>> loadStatuses() {
        // The id list is built when this method runs, but the lookups wait for subscription.
        List list = PrimitiveListUtils.toLongList(packageIds);
        Observable stream = Observable.create(new OnSubscribeFromIterable(list));
        PackageLookup lookup = new PackageLookup(this); // requires source
        Observable lookup_stream = Observable.create(new OnSubscribeMap(stream, lookup));
        NonNullPackageFilter filter = new NonNullPackageFilter(this); // requires source
        Observable pkg_stream = Observable.create(new OnSubscribeFilter(lookup_stream, filter));
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        // Lifting with the to-list operator gathers every remaining package into one list, so
        // flatMap runs once with the complete set.
        Observable race = Observable.create(new OnSubscribeLift(pkg_stream.onSubscribe, scheduler));
        PackageListMapper map = new PackageListMapper(this); // requires source
        return race.flatMap(map);
    }

    /**
     * Same pipeline as loadStatuses, except that items go through TaskLookup2 and NonNullFilter4
     * and the filter string reaches the pair builder.
     */
    @Override
    public Observable<Pair<String, String>> loadSubStatuses(String filter) {
        List list = PrimitiveListUtils.toLongList(packageIds);
        Observable stream = Observable.create(new OnSubscribeFromIterable(list));
        TaskLookup2 lookup = new TaskLookup2(this); // requires source
        Observable task_stream = Observable.create(new OnSubscribeMap(stream, lookup));
        NonNullFilter4 filter4 = new NonNullFilter4(this); // requires source
        Observable filtered_stream = Observable.create(new OnSubscribeFilter(task_stream, filter4));
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable race = Observable.create(new OnSubscribeLift(filtered_stream.onSubscribe, scheduler));
        PackageFilterMapper filter_map = new PackageFilterMapper(this, filter); // requires source and filter
        return race.flatMap(filter_map);
    }

    /**
     * Builds the status pairs with the context and package type given at construction.
     */
    final List<Pair<String, String>> toPairs(List<Subscription3> packages) {
        return ComponentHolder2.INSTANCE.getComponent().getErrorReporter().buildPairs(context, packageType, packages);
    }

    final List<Pair<String, String>> toPairsWithFilter(String filter, List<Subscription3> packages) {
        return ComponentHolder2.INSTANCE.getComponent().getErrorReporter().buildDetailPairs(context, packageType, filter, packages);
    }

}
