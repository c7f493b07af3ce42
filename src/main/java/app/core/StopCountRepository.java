package app.core;

/**
 * Source of stop counters: each counter counts or lists the enabled stops of a tour and sequence
 * that have no status row yet.
 */
public interface StopCountRepository {

    Counter createCounter();

    /** The logout sync's name for a new counter. */
    default Counter createProvider() {
        return createCounter();
    }

    /** The orders of the counted stops, as the logout sync reads and saves them. */
    StopOrders getStops();

    interface Counter {

        int countStops(int tour, int stopSequence);

        Observable<Stop> queryStops(int stopSequence, int tourOrdinal);

        /** The logout sync's names for countStops and queryStops. */
        default int count(int tour, int stopSequence) {
            return countStops(tour, stopSequence);
        }

        default Observable<Stop> list(int stopSequence, int tourOrdinal) {
            return queryStops(stopSequence, tourOrdinal);
        }
    }

    interface StopOrders {

        /** The orders of the stop with this id. */
        Observable<MediaItem> findStop(long stopId);

        MediaItem save(MediaItem order);
    }
}
