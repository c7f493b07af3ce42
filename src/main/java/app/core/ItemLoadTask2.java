/*
 * flatMap step for ItemStore2: for each container record it emits one ItemInfo per stop, built by
 * ItemMapper3 through the owner's buildItem.
 */
package app.core;

import java.util.List;
import java.util.Map;

class ItemLoadTask2 implements Func1<DeviceInfo3, Observable<ItemInfo>>{
    final ItemStore2 owner;
    final Object[] args;
    ItemLoadTask2(ItemStore2 owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override public Observable<ItemInfo> call(DeviceInfo3 record) {
        return loadItems(record);
    }
    public Observable<ItemInfo> loadItems(DeviceInfo3 record) {
        // Flags and labels are fetched once per container record and shared by all of its stops;
        // args choose which labels are loaded.
        Map<Long, FeatureFlags> infos = owner.pageTable.getFeatureFlags();
        Map<Long, List<LabelEntry>> tagsById = owner.pageTable.getLabelsByStop(args);
        return Observable.create(new OnSubscribeMap(owner.pageTable.observeStops(record.getId().longValue()),
                new ItemMapper3(this, record, infos, tagsById)));
    }
}
