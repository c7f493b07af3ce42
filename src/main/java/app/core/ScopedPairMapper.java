/*
 * Final step of loadSubStatuses: turns the collected packages into a stream of pairs from
 * toPairsWithName, passing the chosen status as the query. Unlike PackagePairMapper, it has no
 * empty-list error.
 */
package app.core;

import android.util.Pair;

import java.util.List;

class ScopedPairMapper implements Func1 {
        final PackageInfoProvider owner;
        final String query;

        ScopedPairMapper(PackageInfoProvider owner, String query) {
            this.owner = owner;
            this.query = query;
        }

        @Override
        public Object call(Object o) {
            return mapToPairs((List<Reservation>) o);
        }

        public Observable<Pair<String, String>> mapToPairs( List<Reservation> orders) {
            return Observable.create(new OnSubscribeFromIterable(owner.toPairsWithName(owner.context, query, orders)));
        }
    }
