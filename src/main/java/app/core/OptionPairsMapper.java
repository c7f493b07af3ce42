/*
 * flatMap step of OrderStatusSource.loadStatuses that turns the collected reservation list into a
 * stream of option pairs.
 */
package app.core;

import android.util.Pair;

import java.util.List;

class OptionPairsMapper implements Func1 {
    final OrderStatusSource owner;

    OptionPairsMapper(OrderStatusSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return this.buildPairs((List)value);
    }

    public Observable<Pair<String, String>> buildPairs(List<Reservation> reservations) {
        // An empty list means no task id had a stored reservation. It becomes a LoadException
        // error, which the presenters' onError turns into the order-cancelled notice.
        if (reservations.isEmpty()) {
            LoadException error = new LoadException();
            return Observable.create(new OnSubscribeThrow(error));
        } else {
            // The pairs come from the source's analytics call, using the source's context and
            // statusType.
            List pairs = this.owner.resolveOptions(this.owner.context, reservations);
            return Observable.create(new OnSubscribeFromIterable(pairs));
        }
    }
}
