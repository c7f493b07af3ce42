/*
 * Builds one ItemInfo per Stop for a fixed container record. The info record and quota come from
 * the owner's pageTable, the feature flags from the owner's infos map, and the extra id holder
 * from tagTable, all keyed by stop id. No tags or summary counts are set.
 */
package app.core;

class ItemInfoBuilder implements Func1<Stop, ItemInfo> {
    final ItemInfoMapper owner;
    final DeviceInfo3 record;
    ItemInfoBuilder(ItemInfoMapper owner, DeviceInfo3 record) {
        this.owner = owner;
        this.record = record;
    }

    @Override public ItemInfo call(Stop stop) {
        return toItem(stop);
    }

    public ItemInfo toItem(Stop stop) {
        return new ItemInfo().setRecord(record).setItem(stop).setInfo(owner.pageTable.findRecord(stop.getStopId().longValue()))
                .setMeta(owner.pageTable.getQuota(stop.getStopId().longValue()))
                .setStat((FeatureFlags) owner.infos.get(stop.getStopId()))
                .setExtra(owner.tagTable.getIdHolder(stop.getStopId().longValue()));
    }
}
