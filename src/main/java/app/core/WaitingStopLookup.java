/*
 * Model for the waiting screen: it loads a stop entity by id from the DAO session and reports
 * whether any stop has status 1.
 */
package app.core;

import kam.android.lima.daos.StopDao;

public class WaitingStopLookup implements Marker3 {
    private final StopDao stopDao = DaoManager.INSTANCE.getDaoSession().getStopDao();
    private final DeliveryQueries stopTracker = new DeliveryQueries();

    public StopEntity findStop(long stopId) {
        return stopDao.load(stopId);
    }

    public boolean hasActiveStops() {
        long[] activeStops = this.stopTracker.findStopIdsByStatus(1);
        return activeStops.length > 0;
    }
}
