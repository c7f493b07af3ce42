/*
 * Maps an assignment result to a stream that yields one StopBeginResult, built from that result
 * and the hints loaded for its stop orders.
 */
package app.core;

import java.util.ArrayList;

class StopDataFunction implements Func1 {
    final StopDetailsPresenter2 owner;

    StopDataFunction(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object obj) {
        return createStopObservable((AssignmentResult) obj);
    }

    public Observable<? extends StopBeginResult> createStopObservable(AssignmentResult stop) {
        HintLoader loader = new HintLoader();
        Observable hints = loader.loadHints(stop.getStopOrders());
        OperatorToObservableList hintsOperator = OperatorToObservableList.Holder.INSTANCE;
        // Hints are collected into one list. If that stream still completes with nothing, the
        // switch-if-empty step emits an empty list instead, so the mapping to StopBeginResult runs
        // once either way.
        Observable itemsObservable = Observable.create(new OnSubscribeLift(hints.onSubscribe, hintsOperator));
        ScalarSynchronousObservable itemsList = ScalarSynchronousObservable.create(new ArrayList());
        OperatorSwitchIfEmpty emptyFallback = new OperatorSwitchIfEmpty<>(itemsList);
        Observable dataObservable = Observable.create(new OnSubscribeLift(itemsObservable.onSubscribe, emptyFallback));
        return Observable.create(new OnSubscribeMap(dataObservable, new OrderItemsMapper(this, stop)));
    }
}
