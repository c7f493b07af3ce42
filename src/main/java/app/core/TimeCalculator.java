/*
 * Assembles a time calculation from the data store. It loads the stop for the given id and adds
 * either the one order named by a nonzero booking id or, when the booking id is 0, the first order
 * found for the stop's package.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public class TimeCalculator implements CalculatorContract {

    private final DataStore2 dataStore;

    public TimeCalculator(DataStore2 dataStore2) {
        this.dataStore = dataStore2;
    }

    @Override
    public TimeCalculation calculate(long id, long bookingId) {
        Stop pointEntity = this.dataStore.getListStore().getStop(id);
        List<MediaItem> timeLines;
        // 0 means no booking; any other value loads exactly that order.
        if (bookingId != 0L) {
            timeLines = Collections.singletonList(this.dataStore.getChainTable().getOrder(bookingId));
        } else {
            // The stop's orders are flattened, cut to the first, collected into a list and awaited
            // by blocking. The result holds at most one order and is empty when the stop has none.
            Observable stopTimelines = Observable.just(this.dataStore.getChainTable().findOrdersByPackage(pointEntity.getStopId().longValue()));
            OperatorMerge flatten = OperatorMerge.Holder.INSTANCE;
            Observable flattened = Observable.create(new OnSubscribeLift(stopTimelines.onSubscribe, flatten));
            BlockingObservable blocking = new BlockingObservable<>(flattened);
            Observable source = blocking.o;
            OperatorTake takeFirst = new OperatorTake<>(1);
            Observable firstOnly = Observable.create(new OnSubscribeLift(source.onSubscribe, takeFirst));
            OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
            timeLines = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(firstOnly.onSubscribe, toList)));
        }
        return new TimeCalculation().setStop(pointEntity).setTimelines(timeLines);
    }

    @Override
    public DriverAvisManager createQuery() {
        // Each call returns a new manager over the same data store.
        return new DriverAvisManager(this.dataStore);
    }
}
