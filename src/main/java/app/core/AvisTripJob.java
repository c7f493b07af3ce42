package app.core;

import rx.functions.Func0;

/**
 * The AVIS of one stop: its orders that still ask for an AVIS each get the job's telegram and are
 * sent. Runs when called and returns null.
 */
class AvisTripJob implements Func0 {
    final DriverAvisManager manager;
    final AvisTelegramData telegram;
    final long stopId;

    AvisTripJob(DriverAvisManager manager, AvisTelegramData telegram, long stopId) {
        this.manager = manager;
        this.telegram = telegram;
        this.stopId = stopId;
    }

    @Override
    public Object call() {
        manager.store.getChainTable().findOrdersByPackage(stopId)
                .filter(new TripAvisCheckMapper(this))
                .map(new TripAvisMapper(this))
                .subscribe(new TripAvisSuccess(this));
        return null;
    }
}
