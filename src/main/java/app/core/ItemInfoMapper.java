/*
 * flatMap step for ItemRepository4 that turns each container record into a stream of ItemInfo, one
 * per stop on that route, using the stores and flag map captured when the load began.
 */
package app.core;

import app.core.DataStore2.AlarmRepository;
import app.core.DataStore2.ListStore;

import java.util.Map;

class ItemInfoMapper implements Func1<DeviceInfo3, Observable<ItemInfo>> {
    final ItemRepository4 owner;
    final ListStore pageTable;
    final Map infos;
    final AlarmRepository tagTable;
    ItemInfoMapper(ItemRepository4 owner, ListStore pageTable, Map infos, AlarmRepository tagTable) {
        this.owner = owner;
        this.pageTable = pageTable;
        this.infos = infos;
        this.tagTable = tagTable;
    }

    @Override public Observable<ItemInfo> call(DeviceInfo3 record) {
        return loadItem(record);
    }

    public Observable<ItemInfo> loadItem(DeviceInfo3 record) {
        // Each emitted Stop is mapped through an ItemInfoBuilder bound to this record, so every
        // item in the inner stream shares it.
        return Observable.create(new OnSubscribeMap(pageTable.observeStopsByRoute(record.getId()), new ItemInfoBuilder(this, record)));
    }
}
