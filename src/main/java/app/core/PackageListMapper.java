/*
 * Turns the collected package list into a stream of string pairs for the status list, or fails
 * when no packages remain.
 */
package app.core;

import android.util.Pair;

import java.util.List;

class PackageListMapper implements Func1 {

    final PackageSource source;

    PackageListMapper(PackageSource source) {
        this.source = source;
    }

    @Override
    public Object call(Object o) {
        return mapPackages((List) o);
    }

    public Observable<Pair<String, String>> mapPackages(List<Subscription3> packages) {
        // With ids {5, 7} where both lookups return null, the filtered list is empty and the
        // stream errors with SyncException.
        if (packages.isEmpty()) {
            Throwable t = new SyncException();
            return Observable.create(new OnSubscribeThrow(t));
        }
        List pairs = source.toPairs(packages);
        return Observable.create(new OnSubscribeFromIterable(pairs));
    }

}
