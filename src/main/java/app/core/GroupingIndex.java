/*
 * Builds per-label tallies of usage records for one item. loadGrouped reads the item's rows from
 * the cache api and waits for them on the calling thread. groupById then folds records with the
 * same label into a single CountedIds. For each label, the first record's entry becomes the
 * aggregate, and later records are merged into it.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupingIndex {

    private static final Logger logger = LoggerFactory.getLogger(GroupingIndex.class);

    private final DataStore2.CacheApi cache;

    public GroupingIndex(DataStore2 dataStore) {
        cache = dataStore.getCacheApi();
    }

    public Map<String, CountedIds> loadGrouped(long id) {
        // An empty stream yields an empty list and so an empty map.
        Observable rows = cache.observeEquipment(id);
        // collect into a list and read it blocking, with an empty list as default
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listed = Observable.create(new OnSubscribeLift(rows.onSubscribe, toListOperator));
        BlockingObservable blocking = new BlockingObservable<>(listed);
        ArrayList emptyList = new ArrayList<>();
        Observable blockingSource = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable identityMapped = Observable.create(new OnSubscribeMap(blockingSource, identity));
        OperatorSingle singleOperator = new OperatorSingle<>(emptyList);
        return groupById((List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identityMapped.onSubscribe, singleOperator))));
    }

    public Map<String, CountedIds> groupById(List<UsageRecord> row) {
        Map<String, CountedIds> lookup = new HashMap<>();
        for (UsageRecord attr : row) {
            CountedIds entry = toEntry(attr);
            // Example: records (label a, createdAt 5, count 2), (a, 5, 3) and (a, 9, 1) give one
            // entry for a, with ids [5, 9] and count 6.
            CountedIds agg = lookup.get(attr.getLabel());
            if (agg == null) {
                agg = entry;
            } else {
                mergeInto(agg, entry);
            }
            // For a label already present this writes back the same aggregate; it adds a new
            // mapping only the first time a label is seen.
            lookup.put(attr.getLabel(), agg);
        }
        return lookup;
    }

    private CountedIds toEntry(UsageRecord attr) {
        CountedIds entry = new CountedIds();
        // The record's createdAt value is what gets stored in the ids list.
        entry.getIds().add(attr.getCreatedAt());
        entry.setCount(attr.getCount().intValue());
        entry.setName(attr.getLabel());
        return entry;
    }

    private void mergeInto(CountedIds agg, CountedIds entry) {
        for (long id : entry.getIds()) {
            // Ids are kept unique by a linear contains check, but counts are always added, so a
            // repeated id still raises the count.
            if (!agg.getIds().contains(id)) {
                agg.getIds().add(id);
            }
        }
        agg.setCount(agg.getCount() + entry.getCount());
    }
}
