/*
 * Item source backed by the process-wide store from StoreHolder2. loadItems streams ItemInfo
 * values for each type-1 container whose state is not 5, expanding each container into its stops.
 * runQuery wraps an ItemQueryTask in a Single, and newStats returns a fresh LevelStats.
 */
package app.core;

import app.core.DataStore2.AlarmRepository;
import app.core.DataStore2.ListStore;
import app.core.DataStore2.TaskStore;

import java.util.Map;

public class ItemRepository4 implements ItemSource6 {

    @Override public Observable<ItemInfo> loadItems() {
        return loadSnapshot();
    }

    private Observable<ItemInfo> loadSnapshot() {
        DataStore2 session = StoreHolder2.Instance.getStore();
        final ListStore pageTable = session.getListStore();
        // The flag map is fetched once per loadItems call, not per item, and the same map is
        // passed to every container's mapper.
        final Map<Long, FeatureFlags> infos = pageTable.getFeatureFlags();
        final TaskStore itemTable = session.getTaskStore();
        final AlarmRepository tagTable = session.getAlarmRepository();
        return Observable.create(new OnSubscribeFilter(itemTable.observeContainersByType(1), new ActiveItemFilter2(this)))
                .flatMap(new ItemInfoMapper(this, pageTable, infos, tagTable));
    }

    @Override public Single<Flag> runQuery(ItemListRequest item) {
        return Single.create(new SingleFromCallable<Flag>(new ItemQueryTask(this, item)));
    }

    @Override public LevelStats newStats() {
        return new LevelStats();
    }
}
