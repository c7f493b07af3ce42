/*
 * Maps a Stop to an ItemInfo: it looks up the stop's info record and delegates to
 * ItemStore2.buildItem with the shared flag and label maps.
 */
package app.core;

import java.util.Map;

class ItemMapper3 implements Func1<Stop, ItemInfo>{
    final ItemLoadTask2 owner;
    final DeviceInfo3 record;
    final Map infos;
    final Map tagsById;
    ItemMapper3(ItemLoadTask2 owner, DeviceInfo3 record, Map infos, Map tagsById) {
        this.owner = owner;
        this.record = record;
        this.infos = infos;
        this.tagsById = tagsById;
    }

    @Override public ItemInfo call(Stop stop) {
        return buildItem(stop);
    }
    public ItemInfo buildItem(Stop stop) {
        OptionalRecord record = owner.owner.pageTable.findRecord(stop.getStopId().longValue());
        int appState = record != null ? record.getState() : 0;
        // The summary is skipped unless the state is 1 or 2; a missing record counts as state 0,
        // so a stop with no record gets skipSummary true.
        boolean skipSummary = appState != 1 && appState != 2;

        return owner.owner.buildItem(stop, record, skipSummary, this.record, infos, tagsById);
    }
}
