package app.core;

/**
 * Cancels the stops in process that have no order left (their orders were cancelled or moved to
 * another stop). The stop list and the stop detail screen observe it; the Toggle they get is
 * enabled when a stop was cancelled.
 */
public class StopCanceller {
    final DataStore2.ListStore stopDao;
    final DataStore2.ChainTable orderDao;

    public StopCanceller() {
        DataStore2 session = StoreHolder2.Instance.getStore();
        stopDao = session.getListStore();
        orderDao = session.getChainTable();
    }

    /**
     * Runs once for each subscriber, on the subscribing scheduler.
     */
    public Observable<Toggle> observeState() {
        return Observable.create(new OnSubscribeFromCallable<Toggle>(this::cancelEmptyStops));
    }

    /**
     * The open stops are those StopAssignmentService lists (type 1, in working state 1 or 2); one
     * without orders is deleted with its status records (refreshStop).
     */
    Toggle cancelEmptyStops() {
        boolean cancelled = false;
        for (Long stopId : stopDao.getStopIdsByRoute(1)) {
            if (orderDao.countOrdersByPackage(stopId.longValue()) == 0) {
                stopDao.refreshStop(stopId.longValue());
                cancelled = true;
            }
        }
        return new Toggle().setEnabled(cancelled);
    }
}
