/*
 * Stop sync run through LogoutSyncController's syncNow. It counts stops with the provider and,
 * only when some exist, blocks for the first list of them. Each listed stop is looked up again,
 * and if its extra equals "400", StopSaveListener saves it with new values and dispatches it. One
 * TelegramDispatcher is shared by all stops of a run.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
        // The count guards the listing, so no list query runs when it is zero.
        int count = syncUnit.repository.createProvider().count(1, 1);

        if(count > 0) {
            Observable stops = syncUnit.repository.createProvider().list(1, 1);
            OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
            Observable stopLists = Observable.create(new OnSubscribeLift(stops.onSubscribe, toList));
            BlockingObservable blocking = new BlockingObservable<>(stopLists);
            ArrayList defaultList = new ArrayList<>();
            Observable source = blocking.o;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
            OperatorTake first = new OperatorTake<>(1);
            Observable firstList = Observable.create(new OnSubscribeLift(mapped.onSubscribe, first));
            OperatorSingle single = new OperatorSingle<>(defaultList);
            // take(1) means only the first emitted list is used. The empty-list default covers a
            // stream that emits nothing, in which case no stop is handled.
            List items = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(firstList.onSubscribe, single)));

            if(items.size() > 0) {
                TelegramDispatcher stopList = new TelegramDispatcher();

                for(int i = 0; i < items.size(); i++) {
                    Long stopId = ((Stop) items.get(i)).getId();
                    Observable stop = syncUnit.repository.getStops().findStop(stopId.longValue());
                    ClosedStopFilter filter = new ClosedStopFilter(this);
                    // These subscriptions are not kept, and the method returns null once every
                    // lookup has been subscribed.
                    Observable.create(new OnSubscribeFilter(stop, filter)).subscribe(new StopSaveListener(this, stopList));
                }
            }
        }

        return null;
    }

}
