package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable created by LogoutSyncController.syncStops for each sync.
 */
class StopSyncTask implements Callable<Void> {
    final LogoutSyncController syncUnit;

    StopSyncTask(LogoutSyncController syncUnit) {
        this.syncUnit = syncUnit;
    }

    @Override
    public Void call() {
        return syncStops();
    }

    public Void syncStops() {
        // The stop list is only queried when count(1, 1) is above zero.
        int count = syncUnit.repository.createProvider().count(1, 1);

        if(count > 0) {
            aVV stops = syncUnit.repository.createProvider().list(1, 1);
            aYd toList = aYd.a.b;
            aVV stopLists = aVV.a(new aXf(stops.d, toList));
            aZN blocking = new aZN<>(stopLists);
            ArrayList defaultList = new ArrayList<>();
            aVV source = blocking.d;
            aZt.c identity = aZt.c.INSTANCE;
            aVV mapped = aVV.a(new aXd(source, identity));
            aXK first = new aXK<>(1);
            aVV firstList = aVV.a(new aXf(mapped.d, first));
            aXI single = new aXI<>(defaultList);
            List items = (List) blocking.c(aVV.a(new aXf(firstList.d, single)));

            if(items.size() > 0) {
                TelegramDispatcher stopList = new TelegramDispatcher();

                // Each stop is looked up by id. Only items passing ClosedStopFilter are saved, all
                // through one shared TelegramDispatcher.
                for(int i = 0; i < items.size(); i++) {
                    Long stopId = ((Stop) items.get(i)).getId();
                    aVV stop = syncUnit.repository.getStops().findStop(stopId.longValue());
                    ClosedStopFilter filter = new ClosedStopFilter(this);
                    aVV.a(new aWW(stop, filter)).b(new StopSaveListener(this, stopList));
                }
            }
        }

        return null;
    }

}
