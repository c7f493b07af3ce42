/*
 * Queue repository that creates items from the last known location and inserts them as GPS
 * tracking positions, storing each generated row key as the item's route id.
 */
package app.core;

public class ItemRepository implements DataStore2.QueueRepository {

    @Override
    public PricingInfo createItem() {
        return LocationTracker.getLastLocation();
    }

    @Override
    public PricingInfo insertItem(PricingInfo item) {
        Long itemId = Long.valueOf(DaoManager.INSTANCE.getDaoSession().getGpsTrackingPositionDao()
                .insert(EntityMapper.toGpsTrackingPosition(item)));
        item.setRouteId(itemId);
        return item;
    }
}
