/*
 * Loads everything shown for one stop and pushes it to a subscriber. It checks that the stop
 * exists, blocks to fetch the stop's orders as one list and builds a stop summary. For each order
 * it then gathers the status, measurement spec, photo infos and flags, plus the packages when the
 * request's flag is set. It emits one RecordBuilder per order and completes afterwards.
 * VehicleRecordMapper reaches the same repositories through this task's request field. All work
 * runs on the thread that calls run, which blocks while the lists are collected.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class FetchTask implements Runnable {

    final ContainerSubscription request;
    final Subscriber observer;

    FetchTask(ContainerSubscription request, Subscriber observer) {
        this.request = request;
        this.observer = observer;
    }

    @Override
    public void run() {
        // A missing stop ends the run with NotFoundException, and no items or completion are sent.
        if (request.owner.orders.getStop(request.accountId) == null) {
            if (!observer.isUnsubscribed()) {
                observer.onError(new NotFoundException());
            }
            return;
        }
        // Collects the emitted items into a list and blocks until that single list is available
        Observable source = request.owner.cache.getOrderRepository().observeOrdersForStop(request.accountId);
        // toList gathers every emitted order into one list, takeLastOne and single then require
        // exactly that one list, and blockForSingle waits for it on this thread.
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Observable listed = Observable.create(new OnSubscribeLift(source.onSubscribe, toList));
        BlockingObservable blocking = new BlockingObservable<>(listed);
        Observable blockingSource = blocking.o;
        Observable wrapped = Observable.create(new OnSubscribeTakeLastOne(blockingSource));
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        List<MediaItem> items = (List<MediaItem>) blocking.blockForSingle(
                Observable.create(new OnSubscribeLift(wrapped.onSubscribe, single)));
        StopSummaryRepository.StopSummary summary;
        try {
            // A failure here goes to onError before any item is emitted, and the run stops.
            summary = new StopSummaryRepository().summarizeStopAt(request.accountId, false);
        } catch (Exception e) {
            if (!observer.isUnsubscribed()) {
                observer.onError(e);
            }
            return;
        }
        for (MediaItem item : items) {
            List<ShipmentBuilder> entries = new ArrayList<>();
            // Without the flag each record gets an empty package list and no package query runs.
            if (request.flag) {
                // Each package row is mapped to a ShipmentBuilder by VehicleRecordMapper and
                // collected in the same blocking way as the orders.
                Observable passengers = request.owner.barcodes.observePackagesByOrder(item.getRowId().longValue());
                VehicleRecordMapper mapper = new VehicleRecordMapper(FetchTask.this);
                Observable mapped = Observable.create(new OnSubscribeMap(passengers, mapper));
                OperatorToObservableList entryList = OperatorToObservableList.Holder.INSTANCE;
                Observable listedEntries = Observable.create(new OnSubscribeLift(mapped.onSubscribe, entryList));
                BlockingObservable blockingEntries = new BlockingObservable<>(listedEntries);
                Observable entrySource = blockingEntries.o;
                Observable wrappedEntries = Observable.create(new OnSubscribeTakeLastOne(entrySource));
                OperatorSingle singleEntry = OperatorSingle.Holder.INSTANCE;
                entries = (List<ShipmentBuilder>) blockingEntries.blockForSingle(
                        Observable.create(new OnSubscribeLift(wrappedEntries.onSubscribe, singleEntry)));
            }
            Reservation title = request.owner.packages.getOrderStatus(item.getRowId());
            MeasurementSpec spec = request.owner.items.findSpec(item.getRowId());
            List<LabelEntry> tags = request.owner.packages.listOrderPhotoInfos(item.getRowId(), request.params);
            FeatureFlags feature = request.owner.packages.getOrderPhotoFlags(item.getRowId());
            // The builder below reads this summary and the order status without null checks, so
            // each order's row id needs an entry in both.
            OrderSummaryLoader2.OrderSummary shipment = summary.summaries.get(item.getRowId());
            // The check is made per order: after unsubscription the loop still runs its queries
            // but emits nothing further.
            if (!observer.isUnsubscribed()) {
                observer.onNext(new RecordBuilder()
                        .setTimestamp(item.getRowId().longValue())
                        .setPolicy(feature)
                        .setPageCount(item.getPosition())
                        .setSource(item.getCoverUrl())
                        .setChecksum(item.getLyrics())
                        .setEndTime(item.getBanner())
                        .setExpireTime(item.getIcon())
                        .setTags(tags)
                        .setDescription(item.getExtra())
                        .setMetadata(spec)
                        .setAuthor(item.getOwner())
                        .setName(title.getStreet())
                        .setLabel(title.getZipCode())
                        .setTypeCode(item.getRetries().intValue())
                        .setLevel(title.getInfantCount())
                        .setCategory(item.getSortName())
                        .setUrl(item.getSeason())
                        .setToken(item.getDisplayName())
                        .setStartTime(item.getThumbnail())
                        .setDueTime(item.getPoster())
                        .setUpdatedAt(item.getTimestamp())
                        .setTitle(item.getGroupKey())
                        .setSummary(item.getSourceUrl())
                        .setImage(item.getBackdrop())
                        .setVolume(shipment.getCompleted())
                        .setHeight(shipment.getScheduled())
                        .setWeight(shipment.getTotal())
                        .setWidth(shipment.getOverdue())
                        .setDoneCount(shipment.getOnTime())
                        .setPriority(item.getPriority().intValue())
                        .setChildren(entries)
                );
            }
        }
        // Completion comes only after every order has been handled.
        if (!observer.isUnsubscribed()) {
            observer.onCompleted();
        }
    }
}
