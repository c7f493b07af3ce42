package app.core;

import java.util.Collections;
import java.util.List;

public class TimeCalculator implements CalculatorContract {

    private final DataStore2 dataStore;

    public TimeCalculator(DataStore2 dataStore2) {
        this.dataStore = dataStore2;
    }

    /**
     * A non-zero bookingId selects that timeline directly. Zero falls back to the stop's
     * timelines.
     */
    @Override
    public TimeCalculation calculate(long id, long bookingId) {
        Stop pointEntity = this.dataStore.getListStore().getStop(id);
        List<Timeline> timeLines;
        if (bookingId != 0L) {
            timeLines = Collections.singletonList(this.dataStore.getTimelines().getById(bookingId));
        } else {
            // Flattens the stop's timelines, keeps the first one and blocks this thread until the
            // list is built, so the result holds at most one timeline.
            Observable stopTimelines = this.dataStore.getTimelines().observeByStop(pointEntity.getStopId().longValue());
            FlattenOperator flatten = FlattenOperator.Holder.INSTANCE;
            Observable flattened = Observable.create(new LiftedSubscribe(stopTimelines.onSubscribe, flatten));
            BlockingStream blocking = new BlockingStream<>(flattened);
            Observable source = blocking.stream;
            TakeOperator takeFirst = new TakeOperator<>(1);
            Observable firstOnly = Observable.create(new LiftedSubscribe(source.onSubscribe, takeFirst));
            ToListOperator toList = ToListOperator.Holder.INSTANCE;
            timeLines = (List) blocking.blockForSingle(Observable.create(new LiftedSubscribe(firstOnly.onSubscribe, toList)));
        }
        return new TimeCalculation().setStop(pointEntity).setTimelines(timeLines);
    }

    @Override
    public CalculatorQuery createQuery() {
        return new CalculatorQuery(this.dataStore);
    }
}
