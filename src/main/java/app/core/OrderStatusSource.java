/*
 * Supplies status and sub-status options for a fixed set of task ids as string pairs. Both loads
 * run the same chain: emit each id, look up its reservation in the store, drop the missing ones,
 * collect the rest into one list, then ask the analytics component for the pairs. The mapper
 * classes reach that final call through resolveOptions and resolveOptionsFor, which is why context
 * stays package-visible. The store is read only once the returned stream is subscribed.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public class OrderStatusSource implements StatusRepository {
    final Context context;
    private final int statusType;
    private final long[] taskIds;

    public OrderStatusSource(Context context, int statusType, long[] taskIds) {
        this.context = context;
        this.statusType = statusType;
        this.taskIds = taskIds;
    }

    @Override
    public Observable<Pair<String, String>> loadStatuses() {
        // The ids are turned into a List so OnSubscribeFromIterable can emit them one at a time.
        List ids = PrimitiveListUtils.toLongList(this.taskIds);
        Observable idSource = Observable.create(new OnSubscribeFromIterable(ids));
        AssignmentLookup lookup = new AssignmentLookup(this);
        Observable reservations = Observable.create(new OnSubscribeMap(idSource, lookup));
        AssignmentNonNullFilter filter = new AssignmentNonNullFilter(this);
        Observable presentReservations = Observable.create(new OnSubscribeFilter(reservations, filter));
        // Collecting into one list makes the analytics call run once for the whole set of
        // reservations, not once per task.
        OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
        // OnSubscribeLift applies the to-list operator to the filtered stream. flatMap then
        // expands that one list into pairs, or into an error when the list is empty.
        return Observable.create(new OnSubscribeLift(presentReservations.onSubscribe, operator)).flatMap(new OptionPairsMapper(this));
    }

    /**
     * Same chain as loadStatuses, but the statusName travels to StatusNameTaskMapper. An empty
     * list here is not turned into a LoadException.
     */
    @Override
    public Observable<Pair<String, String>> loadSubStatuses(String statusName) {
        List ids = PrimitiveListUtils.toLongList(this.taskIds);
        Observable idSource = Observable.create(new OnSubscribeFromIterable(ids));
        TaskLookupMapper lookup = new TaskLookupMapper(this);
        Observable reservations = Observable.create(new OnSubscribeMap(idSource, lookup));
        NonNullFilter3 filter = new NonNullFilter3(this);
        Observable presentReservations = Observable.create(new OnSubscribeFilter(reservations, filter));
        OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(presentReservations.onSubscribe, operator)).flatMap(new StatusNameTaskMapper(this, statusName));
    }

    /**
     * Options for the whole reservation list under this source's statusType.
     */
    final List<Pair<String, String>> resolveOptions(Context context, List<Reservation> reservations) {
        return ComponentHolder2.INSTANCE.getComponent().getAnalytics().getActions(context, this.statusType, reservations);
    }

    /**
     * Like resolveOptions, but narrowed to the given status name.
     */
    final List<Pair<String, String>> resolveOptionsFor(Context context, String statusName, List<Reservation> reservations) {
        return ComponentHolder2.INSTANCE.getComponent().getAnalytics().getStatusActions(context, this.statusType, statusName, reservations);
    }
}
