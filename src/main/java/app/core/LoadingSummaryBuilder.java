/*
 * Builds PickBatch summaries keyed by label for a set of header ids by blocking on the cache API's
 * streams. Ids become headers, and each header gets a summary from its stored items. Summaries
 * that share a label are summed into one. The public entry points wait for their data before
 * returning.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class LoadingSummaryBuilder {

    private final static Logger log = LoggerFactory.getLogger(LoadingSummaryBuilder.class);

    final DataStore2.CacheApi repository;

    @SuppressWarnings("unchecked")
    public LoadingSummaryBuilder(final DataStore2 database) {
        super();
        this.repository = database.getCacheApi();
    }

    /**
     * Each id is flat-mapped to its header stream and all headers are collected into one list; the
     * call waits for that list before summarising it.
     */
    public Map<String, PickBatch> loadSummariesByIds(final List<Long> ids) {
        final Observable headers = Observable.create(new OnSubscribeFromIterable(ids)).flatMap(new HeaderLoader(this));
        final OperatorToObservableList collect = OperatorToObservableList.Holder.INSTANCE;
        final Observable headerLists = Observable.create(new OnSubscribeLift(headers.onSubscribe, collect));
        final BlockingObservable blocking = new BlockingObservable<>(headerLists);
        final ArrayList fallbackList = new ArrayList<>();
        // The identity map re-wraps the blocking source so the single-value operator can be lifted
        // onto it.
        final Observable source = blocking.o;
        final UtilityFunctions.Identity mapper = UtilityFunctions.Identity.INSTANCE;
        final Observable mapped = Observable.create(new OnSubscribeMap(source, mapper));
        // If nothing is emitted, OperatorSingle falls back to the empty list, so buildSummaries
        // gets no headers and returns an empty map.
        final OperatorSingle fallback = new OperatorSingle<>(fallbackList);
        return this.buildSummaries((List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, fallback))));
    }

    /**
     * Item ids start with the header's lastSeen, slot is the header limit, count its retry count,
     * weight its priority, and priority the summed levels of the header's stored items.
     */
    public PickBatch buildSummary(final SyncCursor header) {

        final PickBatch summary = new PickBatch();
        summary.getItemIds().add(header.getLastSeen());
        summary.setSlot(header.getLimit());
        summary.setLabel(header.getLabel());

        // Items are fetched for the header's lastSeen id and collected into one list, using the
        // same blocking pattern as loadSummariesByIds.
        final Observable items = this.repository.observeItems(header.getLastSeen().longValue());
        final OperatorToObservableList collect = OperatorToObservableList.Holder.INSTANCE;
        final Observable itemLists = Observable.create(new OnSubscribeLift(items.onSubscribe, collect));
        final BlockingObservable blocking = new BlockingObservable<>(itemLists);
        final ArrayList fallbackList = new ArrayList<>();
        final Observable source = blocking.o;
        final UtilityFunctions.Identity mapper = UtilityFunctions.Identity.INSTANCE;
        final Observable mapped = Observable.create(new OnSubscribeMap(source, mapper));
        final OperatorSingle fallback = new OperatorSingle<>(fallbackList);
        final List loadedItems = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, fallback)));

        // E.g. items with levels 1, 4 and 2 give loadedLevel 7, which becomes the summary's
        // priority.
        int loadedLevel = 0;
        for (final ItemEntry item : (List<ItemEntry>) loadedItems) {
            loadedLevel += item.getLevel().intValue();
        }
        summary.setCount(header.getRetryCount());
        summary.setWeight(header.getPriority());
        summary.setPriority(loadedLevel);
        return summary;
    }

    // summaries with the same label are merged into one
    public Map<String, PickBatch> buildSummaries(final List<SyncCursor> headers) {
        final Map<String, PickBatch> summaries = new HashMap<>();
        for (final SyncCursor header : headers) {
            final PickBatch summary = this.buildSummary(header);
            PickBatch existingSummary;
            // The first summary for a label stays in the map and later ones are merged into it, so
            // that first object is the one changed.
            existingSummary = summaries.get(header.getLabel());
            if (existingSummary == null) {
                existingSummary = summary;
            } else {
                mergeSummary(existingSummary, summary);
            }
            summaries.put(header.getLabel(), existingSummary);
        }
        return summaries;
    }

    /**
     * Item ids are added only when absent, and slot, weight, count and priority are summed, e.g.
     * slots 5 and 7 give 12.
     */
    private void mergeSummary(final PickBatch existing, final PickBatch next) {
        for (final long itemId : next.getItemIds()) {
            if (!existing.getItemIds().contains(itemId)) {
                existing.getItemIds().add(itemId);
            }
        }
        existing.setSlot(existing.getSlot() + next.getSlot());
        existing.setWeight(existing.getWeight() + next.getWeight());
        existing.setCount(existing.getCount() + next.getCount());
        existing.setPriority(existing.getPriority() + next.getPriority());
    }
}
