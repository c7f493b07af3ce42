/*
 * Gathers everything about one order into a StopDetails on the calling thread. It reads the order,
 * its status and its photo infos from the route api. It then collects the address and equipment
 * streams with blocking waits and assembles the five parts. The id and extra args come from the
 * parent RpcCallTask.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ItemDetailsTask implements Callable {

    final RpcCallTask source;

    ItemDetailsTask(RpcCallTask rpcCallTask) {
        source = rpcCallTask;
    }

    @Override
    public Object call() throws LoadException {
        return buildDetails();
    }

    public StopDetails buildDetails() throws LoadException {
        // A missing order ends the task with LoadException before any of the other queries run.
        MediaItem route = source.rpc.routeApi.getOrder(source.id);
        if (route == null) {
            throw new LoadException();
        }
        Reservation summary = source.rpc.routeApi.getOrderStatus(source.id);
        // The parent's args are passed through to listOrderPhotoInfos unchanged.
        List<LabelEntry> prices = source.rpc.routeApi.listOrderPhotoInfos(source.id, source.args);

        // Each stream is collected into a list and read blocking, with an empty list as default.
        Observable accountItems = source.rpc.notifyApi.observeAddresses(source.id);
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable accountListed = Observable.create(new OnSubscribeLift(accountItems.onSubscribe, toListOperator));
        BlockingObservable accountBlocking = new BlockingObservable<>(accountListed);
        ArrayList accountDefault = new ArrayList<>();
        Observable accountSource = accountBlocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable accountMapped = Observable.create(new OnSubscribeMap(accountSource, identity));
        OperatorSingle accountSingle = new OperatorSingle<>(accountDefault);
        // This blocks until the address stream completes; an empty stream gives an empty list
        // rather than null.
        List notes = (List) accountBlocking.blockForSingle(Observable.create(new OnSubscribeLift(accountMapped.onSubscribe, accountSingle)));

        // Same collection as above, against the loading equipment. This result becomes the
        // orders, while the address list became notes.
        Observable cacheItems = source.rpc.handlerApi.observeEquipment(source.id);
        OperatorToObservableList cacheToList = OperatorToObservableList.Holder.INSTANCE;
        Observable cacheListed = Observable.create(new OnSubscribeLift(cacheItems.onSubscribe, cacheToList));
        BlockingObservable cacheBlocking = new BlockingObservable<>(cacheListed);
        ArrayList cacheDefault = new ArrayList<>();
        Observable cacheSource = cacheBlocking.o;
        UtilityFunctions.Identity cacheIdentity = UtilityFunctions.Identity.INSTANCE;
        Observable cacheMapped = Observable.create(new OnSubscribeMap(cacheSource, cacheIdentity));
        OperatorSingle cacheSingle = new OperatorSingle<>(cacheDefault);
        // The two waits run one after the other, so the total time is the sum of both streams.
        List stopNotes = (List) cacheBlocking.blockForSingle(Observable.create(new OnSubscribeLift(cacheMapped.onSubscribe, cacheSingle)));
        // The photo infos read from the route api are what is stored as stopNotes.
        return new StopDetails()
                .setRoute(route)
                .setSummary(summary)
                .setNotes(notes)
                .setStopNotes(prices)
                .setOrders(stopNotes);
    }
}
