/*
 * flatMap step of OrderStatusSource.loadSubStatuses that turns the collected reservations into
 * option pairs for the chosen status name.
 */
package app.core;

import android.util.Pair;

import java.util.List;

class StatusNameTaskMapper implements Func1 {
    final OrderStatusSource owner;
    final String statusName;

    StatusNameTaskMapper(OrderStatusSource owner, String statusName) {
        this.owner = owner;
        this.statusName = statusName;
    }

    @Override
    public Object call(Object value) {
        return this.applyStatus((List)value);
    }

    public Observable<Pair<String, String>> applyStatus(List<Reservation> reservations) {
        // An empty list goes to resolveOptionsFor unchanged; unlike OptionPairsMapper, this step
        // raises no error for it.
        List pairs = this.owner.resolveOptionsFor(this.owner.context, this.statusName, reservations);
        return Observable.create(new OnSubscribeFromIterable(pairs));
    }
}
