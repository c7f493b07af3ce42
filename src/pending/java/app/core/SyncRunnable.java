/*
 * Streams page rows for one item to a Subscriber. It loads the item, then the owner and label
 * maps, then the item's stops. For each stop it combines the stop, its optional record, a
 * StopSummaryRepository summary and the map entries into a PageBuilder passed to callback.d. Every
 * call on the callback is made only while callback.e() returns false. A missing or version-5 item
 * sends an ApiException to callback.b, a failing summary sends its exception there and ends the
 * run, and aT_ is called after the last stop.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SyncRunnable implements Runnable {

    final SyncContext context;
    final Subscriber callback;

    SyncRunnable(SyncContext context, Subscriber callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        DeviceInfo3 item = this.context.service.itemTable.getRecord(this.context.itemId);
        if (item == null || item.getVersion() == 5) {
            if (!this.callback.e()) this.callback.b(new ApiException());
            return;
        }
        // Both maps are read once, before the loop; stops with no entry get a null owner or tags,
        // because Map.get returns null for absent keys.
        Map<Long, FeatureFlags> owners = this.context.service.stateTable.getFeatureFlagsById();
        Map<Long, List<LabelEntry>> labels = this.context.service.stateTable.getLabelsById(this.context.query);
        // Collect the item's stops synchronously into a list
        Observable stops = this.context.service.stateTable.getStops(this.context.itemId);
        OperatorToObservableList stopOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable stopWrapped = Observable.a(new OnSubscribeLift(stops.d, stopOperator));
        BlockingObservable stopBlocking = new BlockingObservable<>(stopWrapped);
        ArrayList stopBuffer = new ArrayList<>();
        Observable stopUpstream = stopBlocking.d;
        UtilityFunctions.Identity stopMapping = UtilityFunctions.Identity.INSTANCE;
        Observable stopMapped = Observable.a(new OnSubscribeMap(stopUpstream, stopMapping));
        OperatorSingle stopCollector = new OperatorSingle<>(stopBuffer);
        // Rows go out one per stop in stream order; an empty stop list goes straight to the final
        // check.
        for (Stop stop : (List<Stop>) stopBlocking.c(Observable.a(new OnSubscribeLift(stopMapped.d, stopCollector)))) {
            StopSummaryRepository.StopSummary stats;
            try {
                stats = new StopSummaryRepository().summarizeStopAt(stop.getId(), false);
            } catch (Exception error) {
                // A failure on any stop ends the run after the rows for earlier stops were already
                // sent, and aT_ is not called.
                if (!this.callback.e()) {
                    this.callback.b(error);
                }
                return;
            }
            // The optional record supplies only flags, author and name to the row.
            OptionalRecord extras = this.context.service.stateTable.getOptionalRecord(stop.getId());
            if (!this.callback.e()) {
                // The row's itemId is the stop id, and the summary supplies mode, offset, limit,
                // count, status, order and size.
                this.callback.d(new PageBuilder()
                        .setItemId(stop.getId())
                        .setOwner(owners.get(stop.getId()))
                        .setTags(labels.get(stop.getId()))
                        .setIndex(stop.getIndex())
                        .setDescription(stop.getDescription())
                        .setStart(stop.getStart())
                        .setExtra(stop.getExtra())
                        .setWeight(stop.getWeight())
                        .setPath(stop.getPath())
                        .setSummary(stop.getSummary())
                        .setTitle(stop.getTitle())
                        .setUrl(stop.getUrl())
                        .setNote(stop.getNote())
                        .setFlags(extras.getFlags())
                        .setMode(stats.mode)
                        .setOffset(stats.getOffset())
                        .setLimit(stats.limit)
                        .setCount(stats.count)
                        .setStatus(stats.status)
                        .setOrder(stats.order)
                        .setSize(stats.size)
                        .setRating(stop.getRating())
                        .setEnd(stop.getEnd())
                        .setAuthor(extras.getAuthor())
                        .setLevel(stop.getLevel())
                        .setName(extras.getName())
                        .setDetails(stop.getDetails()));
            }
        }
        // Checked again so that aT_ runs only if callback.e() is still false after the loop.
        if (this.callback.e()) return;
        this.callback.aT_();
    }
}
