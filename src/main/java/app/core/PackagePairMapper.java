/*
 * Turns the collected packages into a stream of pairs from toPairs.
 */
package app.core;

import android.util.Pair;

import java.util.List;

class PackagePairMapper implements Func1<List<Reservation>,Observable<Pair<String,String>>>{
    final PackageInfoProvider owner;

    PackagePairMapper(PackageInfoProvider owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Pair<String, String>> call(List<Reservation> it) {
        // An empty list ends the stream with a LoadException instead of producing pairs, so
        // subscribers see an error rather than an empty result.
        if(!it.isEmpty()) {
            return Observable.create(new OnSubscribeFromIterable(owner.toPairs(owner.context, it)));
        } else {
            return Observable.create(new OnSubscribeThrow(new LoadException()));
        }
    }
}
