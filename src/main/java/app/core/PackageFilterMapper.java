/*
 * Turns the collected package list into a stream of string pairs built with the sub-status filter,
 * or fails when the list is empty.
 */
package app.core;

import android.util.Pair;

import java.util.List;

class PackageFilterMapper implements Func1 {

    final PackageSource source;
    final String filter;

    PackageFilterMapper(PackageSource source, String filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public Object call(Object o) {
        return mapFiltered((List) o);
    }

    public Observable<Pair<String, String>> mapFiltered(List<Subscription3> packages) {
        // An empty list becomes a SyncException error instead of an empty stream, so subscribers
        // see a failure.
        if (packages.isEmpty()) {
            Throwable t = new SyncException();
            return Observable.create(new OnSubscribeThrow(t));
        }
        List pairs = source.toPairsWithFilter(filter, packages);
        return Observable.create(new OnSubscribeFromIterable(pairs));
    }

}
