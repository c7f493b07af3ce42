package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Single;

/**
 * Access to stops and orders. Observers return streams, saves return one summary result, and
 * deleteStops returns no value.
 */
public interface OrderDataSource 
{
    VehicleProfile getOrderItem(long l, int i);
    MediaItem getRevision(long l);
    PricingInfo getSettings();

    /**
     * The stop detail screen's last known position: the stored one (getSettings; its surcharge is
     * the latitude and its base fare the longitude, as the swap body screen reads them), null
     * without one.
     */
    default GeoPosition getLastPosition() {
        PricingInfo stored = getSettings();
        return stored == null ? null : new GeoPosition().setLatitude(stored.getSurcharge()).setLongitude(stored.getBaseFare());
    }
    OrderCancellationService getPreferences();
    StopAssignmentService getSyncState();
    Observable<StopBundle> observeStops();
    Observable<OrderBundle> queryOrders(long l, Object... aobj);
    StopCanceller getLocationProvider();
    Observable<OrderDetailBundle> observeStopDetail(Long id);
    Single<SummaryBuilder2.Summary> saveStop(StopBundle stopbundle);
    /**
     * StopSummaryLoader2's name: the stop's summary, as saveStop answers it.
     */
    default Single<SummaryBuilder2.Summary> getStopSummary(StopBundle stopbundle) {
        return saveStop(stopbundle);
    }
    Single<SummaryBuilder2.Summary> saveStops(List<StopBundle> list);

    /**
     * SummaryMapper8's name: the complete summary of the stops, as saveStops answers it.
     */
    default Single<SummaryBuilder2.Summary> loadSummary(List<StopBundle> list) {
        return saveStops(list);
    }
    Single<Void> deleteStops(List<Long> list);

    // The stop detail loaders' names (OrderListLoader, OrderListFetcher, PackageListLoader): a
    // stop's orders and an order's packages.

    default Observable<OrderBundle> getOrdersForStop(Long stopId, String feature) {
        return queryOrders(stopId.longValue(), feature);
    }

    default Observable<OrderDetailBundle> getPackagesForRevision(Long orderId) {
        return observeStopDetail(orderId);
    }
}
