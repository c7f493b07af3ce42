package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stops being closed together: loadStopsAsync reads them from the store with their status
 * records, their orders' statuses (by stop and by id), each status's order, package statuses,
 * loading equipment statuses and those statuses' deviations, and the signer entered for them.
 * The signing screens and the sync read and change these same objects; clear empties it.
 */
public enum StopDataHolder {
    INSTANCE;

    private final List<Stop> stops = new ArrayList<>();
    private final Map<Long, OptionalRecord> stopMap = new LinkedHashMap<>();
    private final Map<Long, List<Reservation>> ordersByStop = new HashMap<>();
    private final Map<Long, Reservation> statusesById = new HashMap<>();
    private final Map<Long, MediaItem> ordersByStatusId = new HashMap<>();
    private final Map<Long, List<Subscription3>> packageStatuses = new HashMap<>();
    private final Map<Long, List<SyncCursor>> equipmentStatuses = new HashMap<>();
    private final Map<Long, List<Deviation>> deviations = new HashMap<>();
    private Signer signer = new Signer();

    /** Loads the stops when subscribed, on the subscriber's thread, replacing what was held. */
    public Observable<Void> loadStopsAsync(final List<Long> stopIds) {
        return Observable.fromCallable(() -> {
            loadStops(stopIds);
            return null;
        });
    }

    synchronized void loadStops(List<Long> stopIds) {
        clear();
        DataStore2 store = StoreHolder2.Instance.getStore();
        for (Long stopId : stopIds) {
            stops.add(store.getListStore().getStop(stopId));
            stopMap.put(stopId, store.getListStore().getStatusForStop(stopId));
            List<Reservation> statuses = new ArrayList<>();
            for (MediaItem order : list(store.getChainTable().findOrdersByPackage(stopId))) {
                for (Reservation status : list(store.getItemStore().getOrderStatusesByOrderId(order.getRowId()))) {
                    statuses.add(status);
                    statusesById.put(status.getBookingId(), status);
                    ordersByStatusId.put(status.getBookingId(), order);
                    packageStatuses.put(status.getBookingId(),
                            list(store.getLoadCounter().observeStatusesByOrderStatus(status.getBookingId())));
                    List<SyncCursor> equipment = list(store.getCacheApi().observeStatusById(status.getBookingId()));
                    equipmentStatuses.put(status.getBookingId(), equipment);
                    for (SyncCursor cursor : equipment) {
                        deviations.put(cursor.getLastSeen(), list(store.getCacheApi().observeDeviations(cursor.getLastSeen())));
                    }
                }
            }
            ordersByStop.put(stopId, statuses);
        }
    }

    private static <T> List<T> list(Observable<T> source) {
        return source.toList().toBlocking().single();
    }

    public synchronized void clear() {
        stops.clear();
        stopMap.clear();
        ordersByStop.clear();
        statusesById.clear();
        ordersByStatusId.clear();
        packageStatuses.clear();
        equipmentStatuses.clear();
        deviations.clear();
        signer = new Signer();
    }

    public List<Stop> getStops() {
        return stops;
    }

    public Stop firstStop() {
        return stops.get(0);
    }

    /** Stop id to its status record. */
    public Map<Long, OptionalRecord> getStopMap() {
        return stopMap;
    }

    public OptionalRecord getStopRecord(long stopId) {
        return stopMap.get(stopId);
    }

    public List<OptionalRecord> getStopList() {
        return new ArrayList<>(stopMap.values());
    }

    /** Stop id to the statuses of its orders. */
    public Map<Long, List<Reservation>> getOrdersByStop() {
        return ordersByStop;
    }

    /** The statuses of the orders of the stop whose status record has this id, as the trip snapshot keys them. */
    public List<Reservation> getStopOrders(long stopStatusId) {
        for (Map.Entry<Long, OptionalRecord> stop : stopMap.entrySet()) {
            if (Long.valueOf(stopStatusId).equals(stop.getValue().getId())) {
                return ordersByStop.get(stop.getKey());
            }
        }
        return Collections.<Reservation>emptyList();
    }

    /** The order status with this id. */
    public Reservation findStopOrder(long orderStatusId) {
        return statusesById.get(orderStatusId);
    }

    /** The order of the order status with this id. */
    public MediaItem findOrder(long orderStatusId) {
        return ordersByStatusId.get(orderStatusId);
    }

    /** The package statuses of an order status. */
    public List<Subscription3> getStopActions(long orderStatusId) {
        return packageStatuses.get(orderStatusId);
    }

    /** The loading equipment statuses of an order status. */
    public List<SyncCursor> getOrderActions(long orderStatusId) {
        List<SyncCursor> statuses = equipmentStatuses.get(orderStatusId);
        return statuses != null ? statuses : Collections.<SyncCursor>emptyList();
    }

    /** The deviations of a loading equipment status. */
    public List<Deviation> getStopActionsList(long equipmentStatusId) {
        return deviations.get(equipmentStatusId);
    }

    public void setSigner(Signer signer) {
        this.signer = signer;
    }

    public String getPrefix() {
        return signer.getTitle();
    }

    public String getName() {
        return signer.getName();
    }

    public String getCode() {
        return signer.getIdentification();
    }

    public String getFullName() {
        return signer.getFullName();
    }
}
