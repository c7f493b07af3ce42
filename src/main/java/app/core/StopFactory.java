/*
 * Converts one ItemInfo into a RouteStop for the route list and folds two RouteStops into one.
 * buildStop reads the record, stop and quota held by the ItemInfo, derives confirmation, route
 * index and alert level from the record's working status, and copies the address and counters.
 * mergeStops then sums or widens the fields of a second stop into the first.
 */
package app.core;

import android.text.TextUtils;
import app.core.DataProvider.AdditionalFeatureRepository;

/**
 * Builds route stops from item data and merges them.
 */
public class StopFactory {

    /**
     * A missing record leaves the status at 0, which makes the stop confirmed with route index 0.
     * A missing extra gives a null departure index.
     */
    public static RouteStop buildStop(AdditionalFeatureRepository repository, ItemInfo optionalInfo) {
        OptionalRecord optionalRecord = optionalInfo.getInfo();
        Stop stop = optionalInfo.getItem();
        Quota quota = optionalInfo.getMeta();

        RouteStop routeStop = new RouteStop();
        routeStop.setSequence(optionalInfo.getRecord().getRank());

        if (optionalInfo.getExtra() != null) {
            routeStop.setDepartureIndex(optionalInfo.getExtra().getPosition());
        } else {
            routeStop.setDepartureIndex((Integer) null);
        }

        int kamOrderId = 0;

        if (optionalRecord != null) {
            kamOrderId = optionalRecord.getWorkingStatus();
            routeStop.setTiming(optionalRecord.getDate());
        }

        long stopId = stop.getId();

        boolean confirmed;
        String barcode = null;
        String cadisOrderId = null;
        // The else branch runs only when optionalRecord is non-null, because a null record keeps
        // kamOrderId at 0 and takes the first branch. Example: working status 4 with status code
        // "0" gives confirmed true and route index 0, while status 3 with code "7" gives confirmed
        // false and route index 1.
        boolean highPriorityOrder = (kamOrderId == 0);

        if (highPriorityOrder) {
            confirmed = true;
        } else {
            cadisOrderId = optionalRecord.getStatusCode();
            barcode = optionalRecord.getNote();
            // Confirmed only for the value 4. High priority then depends on the record's status code
            // being "0".
            confirmed = kamOrderId == 4;
            highPriorityOrder = optionalRecord.getStatusCode().equals("0");
        }

        int operationSymbol = resolveOrderStatus(optionalRecord, quota);

        routeStop.setRouteIndex(highPriorityOrder ? 0 : 1);
        routeStop.setAttributes(optionalInfo.getStat());
        routeStop.setTags(ItemMapper5.buildSortedItems(repository, optionalInfo.getTags()));

        // An empty value from stop.getPostalCode() leaves a blank address and skips all other address fields.
        if (TextUtils.isEmpty(stop.getPostalCode())) {
            routeStop.setAddress(new Address());
        } else {
            routeStop.setAddress(new Address()
                    .setPostalCode(stop.getPostalCode())
                    .setContactName(stop.getDescription())
                    .setCode(stop.getSourceUrl())
                    .setCity(stop.getBackdrop())
                    .setStreet(stop.getCoverUrl())
                    .setNote(stop.getLabel())
                    .setLongitude(stop.getLongitude())
                    .setCountry(stop.getCountry())
                    .setPhone(stop.getPhone())
                    .setLatitude(stop.getLatitude())
            );
        }

        // The record's working status becomes the stop status, and its status code and note become
        // the note and barcode; both stay null when the working status is 0.
        routeStop
                .setRouteId(stopId)
                .setNotified(stop.isParked())
                .setSlot(stop.getStatus())
                .setArrivalIndex(stop.getSequence().intValue())
                .setTitle(stop.getName())
                .setKind(stop.getPriority().intValue())
                .setStatus(kamOrderId)
                .setOrderCount(optionalInfo.getCount())
                .setPackageTotal(optionalInfo.getTotal())
                .setPackageProcessed(optionalInfo.getWeight())
                .setPickupCount(optionalInfo.getSpan())
                .setAlertLevel(operationSymbol)
                .setDeliveryWindow(stop.getEndTime())
                .setTimeWindow(stop.getStartTime())
                .setConfirmed(confirmed)
                .setDeliveryMode(stop.getTypeOrZero())
                .setNote(cadisOrderId)
                .setBarcode(barcode)
                .setFlags(optionalInfo.getDepth())
                .setPlannedCount(optionalInfo.getPageNo());

        return routeStop;
    }

    /**
     * A record with working status 6 forces alert level 0 whatever the quota; otherwise the quota
     * count is used, or 0 when there is no quota. Example: status 6 with quota count 3 gives 0,
     * and status 4 with count 3 gives 3.
     */
    private static int resolveOrderStatus(OptionalRecord optionalRecord, Quota quota) {
        if (optionalRecord != null && optionalRecord.getWorkingStatus() == 6) {
            return 0;
        }

        if (quota == null) {
            return 0;
        }
        return quota.getCount();
    }

    /**
     * Mutates and returns source. The counts are summed (2 and 3 give 5), flags are OR-ed, kind is
     * reset to 0 when the two differ, the time window keeps the earlier value, the delivery window
     * the later value and the alert level the larger value.
     */
    public static RouteStop mergeStops(RouteStop source, RouteStop target) {
        source.setOrderCount(source.getOrderCount() + target.getOrderCount())
                .setPackageProcessed(source.getPackageProcessed() + target.getPackageProcessed())
                .setPackageTotal(source.getPackageTotal() + target.getPackageTotal())
                .setPickupCount(source.getPickupCount() + target.getPickupCount());

        FeatureFlags flags1 = source.getAttributes();
        FeatureFlags flags2 = target.getAttributes();
        // Each feature flag ends true when it is set on either stop, so merging never clears a
        // flag already set on source.
        flags1
                .setSharing(flags1.isSharing() || flags2.isSharing())
                .setSecure(flags1.isSecure() || flags2.isSecure())
                .setNotify(flags1.isNotify() || flags2.isNotify())
                .setOffline(flags1.isOffline() || flags2.isOffline())
                .setFast(flags1.isFast() || flags2.isFast());

        DisplayFeature.addAllUnique(source.getTags(), target.getTags());

        // Kind survives only when both stops share it. Example: kinds 2 and 2 keep 2, kinds 2 and
        // 3 give 0.
        if (source.getKind() != target.getKind()) {
            source.setKind(0);
        }

        // A null window on source takes target's value, and a null window on target leaves source
        // as it is; the two are compared only when both are set. Example: 10:00 on source and
        // 09:30 on target leave 09:30.
        if (source.getTimeWindow() == null) {
            source.setTimeWindow(target.getTimeWindow());
        } else if (target.getTimeWindow() != null) {
            LocalDateTimeValue value = target.getTimeWindow();
            LocalDateTimeValue min = source.getTimeWindow();

            if (min == null) {
                throw new IllegalArgumentException("Partial cannot be null");
            } else {
                if (value.compareTo(min) < 0) {
                    source.setTimeWindow(target.getTimeWindow());
                }
            }
        }

        // Same rule with the comparison reversed: 17:00 on source and 18:00 on target leave 18:00.
        if (source.getDeliveryWindow() == null) {
            source.setDeliveryWindow(target.getDeliveryWindow());
        } else if (target.getDeliveryWindow() != null) {
            LocalDateTimeValue value = target.getDeliveryWindow();
            LocalDateTimeValue max = source.getDeliveryWindow();

            if (max == null) {
                throw new IllegalArgumentException("Partial cannot be null");
            } else {
                if (value.compareTo(max) > 0) {
                    source.setDeliveryWindow(target.getDeliveryWindow());
                }
            }
        }

        if (target.getAlertLevel() > source.getAlertLevel()) {
            source.setAlertLevel(target.getAlertLevel());
        }

        return source;
    }

}
