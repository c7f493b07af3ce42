package app.core;

/**
 * Source of stop counters: each counter counts or lists the enabled stops of a tour and sequence
 * that have no status row yet.
 */
public interface StopCountRepository {

    Counter createCounter();

    interface Counter {

        int countStops(int tour, int stopSequence);

        Observable<Stop> queryStops(int stopSequence, int tourOrdinal);
    }
}
