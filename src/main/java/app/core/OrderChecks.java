/*
 * Order checks over the data store's list, chain and cache tables, which the constructor fetches
 * once. The hint queries return empty lists and false, while the helper methods answer
 * per-reservation questions with blocking counts.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class OrderChecks implements OrderHintSource {
    protected final DataStore2 dataStore;

    protected final ServiceApi settings;

    protected final DataStore2.ListStore orderTable;

    protected final DataStore2.ChainTable itemTable;

    protected final DataStore2.CacheApi stopTable;

    protected final DataProvider dataProvider;

    public OrderChecks(DataStore2 dataStore, DataProvider dataProvider, ServiceApi settings) {
        this.dataStore = dataStore;
        this.settings = settings;
        this.orderTable = dataStore.getListStore();
        this.itemTable = dataStore.getChainTable();
        this.stopTable = dataStore.getCacheApi();
        this.dataProvider = dataProvider;
    }

    @Override
    public List<HintTask> getHintsForPackageIds(List<Long> packageIds) {
        return new ArrayList<>();
    }

    @Override
    public List<HintTask> getHintsForOrderIds(List<Long> orderIds) {
        return new ArrayList<>();
    }

    @Override
    public boolean isOrderHintable(Reservation reservation) {
        return false;
    }

    /**
     * The order is found by the reservation's createdAt value and checked for a named feature
     * flag; hasSkipConsignee and hasConsignee look it up the same way.
     */
    protected boolean hasSkipSignature(Reservation reservation) {
        return itemTable.getOrder(reservation.getCreatedAt()).hasFeature("SKIP_SIGNATURE");
    }

    protected boolean hasSkipConsignee(Reservation reservation) {
        return itemTable.getOrder(reservation.getCreatedAt()).hasFeature("SKIP_CONSIGNEE");
    }

    protected boolean hasConsignee(Reservation reservation) {
        return (itemTable.getOrder(reservation.getCreatedAt()).getConsignee() != null);
    }

    // Counts the matching stops first, then the loading equipment types where the lookup allows them.
    protected boolean hasPendingItems(Reservation reservation) {
        Observable<UsageRecord> stops = stopTable.observeEquipment(reservation.getCreatedAt());
        // A stop counts when StopValidFilter finds its barcode enabled; singleOrDefault(0)
        // supplies 0 if the count emits nothing.
        if (((Integer) stops.filter(new StopValidFilter(this)).count().toBlocking().singleOrDefault(0)).intValue() > 0) {
            return true;
        }

        // The booking id is turned into an extras key; with DefaultSwapRules, allowsAdditional
        // then needs ADDITIONAL_ALLOWED in that key.
        String eventId = settings.lookup().nameLookup().keyFor(reservation.getBookingId());
        if (settings.lookup().allowsAdditional(eventId)) {
            Observable<LoadingEquipmentType> loadItems = dataProvider.loadingEquipment().types(eventId);
            // The default repository ignores eventId and always has four types, so with it any
            // reservation that is allowed additional items is pending.
            if (loadItems.count().toBlocking().singleOrDefault(0).intValue() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isComplete(Reservation order) {
        // cached, as the stream is counted twice
        Observable limits = stopTable.observeStatusById(order.getBookingId()).cache();

        // Returns false only when no status row leads to any equipment record and every row's
        // priority equals its retry count. For example, two rows with no equipment and matching
        // counts give false, but a single mismatch gives true.
        if (((Integer) limits.flatMap(new StopLookupMapper(this)).count().toBlocking().singleOrDefault(0)).intValue() <= 0) {
            if (((Integer) limits.filter(new ItemMismatchFilter(this)).count().toBlocking().singleOrDefault(0)).intValue() <= 0) {
                return false;
            }
        }
        return true;
    }
}
