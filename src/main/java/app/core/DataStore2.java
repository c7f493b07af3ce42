package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Single access point to every repository. Code in this package gets it from
 * StoreHolder2.Instance, so setStore must run first.
 */
public interface DataStore2 {

    /**
     * Runs the work in one transaction. Takes a Runnable, so the caller gets back no result
     * and no exception from the work.
     */
    void execute(Runnable command);

    /**
     * Runs the task in one transaction and hands back its result as the caller's type: the tasks
     * are raw Callables, so the result type is the one the caller assigns it to.
     */
    <V> V submit(Callable<?> task);

    /** The callers' other names for the two: submit of a Runnable runs it, execute of a Callable answers. */
    default void submit(Runnable command) {
        execute(command);
    }

    default <V> V execute(Callable<?> task) {
        return submit(task);
    }

    TaskStore getTaskStore();

    OrderRepository getOrderRepository();

    ActionRepository getActionRepository();

    ChainTable getChainTable();

    /** SubstatusTextProvider2's name for the order table. */
    default ChainTable getEquipmentRequestStore() {
        return getChainTable();
    }

    ListStore getListStore();

    UserRepository getUserRepository();

    ItemStore getItemStore();

    LoadCounter getLoadCounter();

    CacheApi getCacheApi();

    SizeRepositoryBase getSizeRepositoryBase();

    SettingsApi getSettingsApi();

    ReportRepository getReportRepository();

    SizeRepository getSizeRepository();

    EventRepository2 getEventRepository2();

    PhotoRepository getPhotoRepository();

    SignatureRepository getSignatureRepository();

    DraftRepository getDraftRepository();

    TransferRepository getTransferRepository();

    ChargeRepository getChargeRepository();

    EventRepository getEventRepository();

    AlarmRepository getAlarmRepository();

    QueueRepository getQueueRepository();

    ContactStore getContactStore();

    LocationStore getLocationStore();

    SwapBodyStore getSwapBodyStore();

    TrackingRepository getTrackingRepository();

    /** Implemented by ContainerRepository. */
    interface TaskStore {

        Observable<DeviceInfo3> observeContainersByType(int type);

        DeviceInfo3 findContainer(long containerId);

        DeviceInfo3 saveContainer(DeviceInfo3 container);

        Journey findLocation(long locationId);

        /** The child pages task's name for findLocation (ItemLoader3: a container's journey). */
        default Journey findJourney(Long containerId) {
            return findLocation(containerId.longValue());
        }

        Journey saveLocation(Journey location);

        /** The stop assignment's names for a container's status (findLocation, saveLocation). */
        default Journey findById(long containerId) {
            return findLocation(containerId);
        }

        default Journey save(Journey location) {
            return saveLocation(location);
        }

        DeviceInfo3 findActiveByCodeAndType(String code, int type);

        /** The order import's name for findByCodeAndType: the container with that CADIS id and type. */
        default DeviceInfo3 findContainer(String cadisId, int type) {
            return findByCodeAndType(cadisId, type);
        }

        void deleteContainer(long containerId);

        long countByType(int containerType, Object... changeIndicators);

        Map<Long, List<LabelEntry>> loadFeatures(Object... value);

        List<LabelEntry> loadFeaturesForContainer(long containerId, Object... value);

        Observable<DeviceInfo3> observeByCodeAndTypes(String cadisId, int... types);

        DeviceInfo3 findByCodeAndType(String cadisId, int type);

        /** The cancellation import's name for findContainer: the stop's container. */
        default DeviceInfo3 find(Long containerId) {
            return findContainer(containerId.longValue());
        }

        /** Deletes the container with this id (RecordLoader's name). */
        default void delete(long containerId) {
            deleteContainer(containerId);
        }

    }

    /** Implemented by OrderQuery. */
    interface OrderRepository {

        Observable<Stop> observeStops();

        Observable<MediaItem> observeOrdersForStop(long stopId);

        int countOrdersForStop(long stopId);

        Observable<MediaItem> observeOrdersForStatus(String cadisId);

    }

    /** Implemented by OrderQueries. */
    interface ActionRepository {

        // The callers' names (OrderController, AcceptOrderTask, OrderBarcodeProcessor).

        /** Counts the stop's orders whose status is none of the given ones. */
        default int countByStatus(Long stopId, Object... statuses) {
            return countOrdersExcludingIds(stopId, statuses);
        }

        default int countForStop(Long stopId) {
            return countOrdersForStop(stopId);
        }

        /** RouteManager's names: all of the stop's orders, and those whose status is none of the codes. */
        default int countTotal(long stopId) {
            return countOrdersForStop(stopId);
        }

        default int countWithCodes(long stopId, Object... codes) {
            return countOrdersExcludingIds(stopId, codes);
        }

        /** StopSummaryLoader's name: the newest order of each cadis id at the stop. */
        default Observable<MediaItem> observeEntries(long stopId) {
            return getOrdersByStatusCache(stopId);
        }

        /** Orders at the stop that are neither done (5) nor pending (6). */
        default int countOpen(Long stopId) {
            return countOrdersExcludingStatusSixFive(stopId);
        }

        /** Orders at the stop that are not done (5). */
        default int countPending(Long stopId) {
            return countOrdersExcludingStatuses(stopId);
        }

        default MediaItem findOrder(Long stopId, String cadisId) {
            return getOrderByIdAndStop(stopId, cadisId);
        }

        /** The newest orders for the shipment number that have no status, or status 0 or 4. */
        default Observable<MediaItem> queryProcessable(String barcode, Object... types) {
            return getOrdersForUserExcluded(barcode, types);
        }

        /** The newest orders for the shipment number with status 5 or 6. */
        default Observable<MediaItem> queryClosed(String barcode, Object... types) {
            return getOrdersForUser(barcode, types);
        }

        default MediaItem findByBarcode(String cadisId) {
            return getOrdersByStatusRange(cadisId);
        }

        Observable<MediaItem> getOrdersByStatusCache(long stopId);

        int countOrdersForStop(long containerId);

        int countOrdersExcludingStatuses(long stopId);

        int countOrdersExcludingIds(long stopId, Object... ids);

        int countOrdersExcludingStatusSixFive(long stopId);

        MediaItem getOrderByIdAndStop(long stopId, String cadisId);

        MediaItem getOrdersByStatusRange(String cadisId);

        Observable<MediaItem> getOrdersForUser(String trackingId, Object... types);

        Observable<MediaItem> getOrdersForUserExcluded(String trackingId, Object... types);

        Observable<MediaItem> getOrdersAfter(String stopId, Long orderId, String trackingId, Object... statuses);

        /**
         * RouteOrderManager's name when it merges stops: the later revisions of an order (same
         * cadis stop and cadis id, a higher row id), as getOrdersAfter selects them.
         */
        default Observable<MediaItem> findAddresses(String cadisStopId, long orderId, String cadisId) {
            return getOrdersAfter(cadisStopId, Long.valueOf(orderId), cadisId);
        }

    }

    /** Implemented by OrderRepository. */
    interface ChainTable {

        /** Deletes the order with its statuses, photos and packages (OrderRepository). */
        void deleteOrderCascade(long orderId);

        default MediaItem save(MediaItem order) {
            return saveOrder(order);
        }

        Observable<MediaItem> findOrdersByPackage(long packageId);

        int countOrdersByPackage(long packageId);

        MediaItem getOrder(long orderId);

        /** SubstatusTextProvider2's name for getOrder. */
        default MediaItem findStockFor(long orderId) {
            return getOrder(orderId);
        }

        /** The order the package with this id belongs to (its ORDER_ID), as Session3 loads it. */
        default MediaItem loadOrder(Long packageId) {
            return getOrder(StoreHolder2.Instance.getStore().getLoadCounter()
                    .loadPackage(packageId.longValue()).getLoyaltyPoints());
        }

        void deleteOrder(long orderId);

        Observable<MediaItem> findActiveOrders(long packageId);

        MediaItem saveOrder(MediaItem order);

        Reservation saveOrderStatus(Reservation status);

        Payment savePhoto(Payment photo);

        Reservation getOrderStatus(long orderStatusId);

        Reservation getOrderStatusById(long id);

        Observable<Payment> findOrderPhotos(long orderStatusId);

        List<RecordEntity> listOrderPhotos(long orderStatusId);

        int countOrderPhotos(long orderStatusId);

        long countAllPhotos();

        Observable<MediaItem> findOrdersBelowId(long packageId, long maxId, String number);

        Reservation findOrderStatusByCode(long orderId, String statusCode);

        Observable<Reservation> findOrderStatusesByState(long orderId, Integer state);

        Reservation findOrderStatusByNameAndState(String statusCode, int state);

        Observable<Reservation> findOrderStatusesIn(int state, Object... statusCodes);

        MediaItem writeOrder(MediaItem order);

        Observable<MediaItem> findFlaggedOrders();

        Observable<MediaItem> findOrdersByStatusReference(String reference, Object... types);

        MediaItem findLatestOrder(long packageId, String number);

        void deleteOrderStatusCascade(long orderStatusId);

        void removePhotos(Collection<Long> orderPhotoDaoIds);

        void deletePhotoFile(Payment payment);

        Observable<MediaItem> findOrdersBySearch(String search, Object... statuses);

        FeatureFlags getOrderPhotoFlags(Long orderStatusId);

        StatusFlags getOrderPhotoCount(Long orderStatusId);

        List<LabelEntry> listOrderPhotoInfos(Long orderStatusId, Object... statuses);

        int countOrderStatuses(int state, Object... statusCodes);

        Observable<MediaItem> findOrdersByNumber(String number, Object... orderStatuses);

        /**
         * RouteOrderManager's name: an order's older revisions, the rows with its cadis id and one
         * of the types that have no order status (findOrdersByNumber).
         */
        default Observable<MediaItem> findRevisions(String cadisId, Object... types) {
            return findOrdersByNumber(cadisId, types);
        }

        List<MediaItem> findOrdersByIds(List<Long> orderIds);

        /** OrderSummaryTask's name: the order status of an order number at a stop. */
        default Reservation findReservation(long stopId, String orderNumber) {
            return findOrderStatusByCode(stopId, orderNumber);
        }

        /** The photo documentation's names for an order status's photos (PagedRepository). */
        default Integer countItems(Long orderStatusId) {
            return countOrderPhotos(orderStatusId);
        }

        default Observable<Payment> getPages(Long orderStatusId) {
            return findOrderPhotos(orderStatusId);
        }

        /** The page fetch's name for getOrder (ItemFetchTask). */
        default MediaItem getItem(long orderId) {
            return getOrder(orderId);
        }

        /** The importers' name for saveOrder: the order's row id is set on it. */
        default MediaItem insert(MediaItem order) {
            return saveOrder(order);
        }

        /** SyncRepository's names: the order status with this row id and the order with this id. */
        default Reservation findItem(long orderStatusId) {
            return getOrderStatusById(orderStatusId);
        }

        default MediaItem findMediaItem(long orderId) {
            return getOrder(orderId);
        }

        // RecordMapper2's names for an order's bundle parts, read as ItemMapper4 reads them: the
        // order status, the order summary, its features and its photo count (which takes no
        // filter, so the args RecordMapper2 hands it are not used).

        default Reservation getReservation(long orderId) {
            return getOrderStatus(orderId);
        }

        default FeatureFlags getAddress(Long orderId) {
            return getOrderPhotoFlags(orderId);
        }

        default List<LabelEntry> getItems(Long orderId) {
            return listOrderPhotoInfos(orderId);
        }

        default StatusFlags getCustomer(Long orderId, Object... args) {
            return getOrderPhotoCount(orderId);
        }


        /** The newest order with this number and delivery date (ItemFetchTask, ItemLookup). */
        MediaItem findItem(String number, LocalDateTimeValue deliveryDate);
    }

    /** Implemented by StopRepository. */
    interface ListStore {

        // The callers' names (the order import and the stop item loaders).

        default Stop save(Stop stop) {
            return saveStop(stop);
        }

        default Quota getQuota(long stopId) {
            return getOrderStatus(stopId);
        }

        default Map<Long, FeatureFlags> getFeatureFlags() {
            return getStopFeatures();
        }

        /** The stops of a container: observeStopsByTime matches the container id. */
        default Observable<Stop> observeStopsByRoute(Long containerId) {
            return observeStopsByTime(containerId);
        }

        /** The stop list loader's names (ItemLoadTask2): a container's stops and the stop notes. */
        default Observable<Stop> observeStops(long containerId) {
            return observeStopsByTime(containerId);
        }

        /** RouteStatsLoader's name: the stops of a route (container). */
        default Observable<Stop> ordersForRoute(long routeId) {
            return observeStopsByTime(routeId);
        }

        default Map<Long, List<LabelEntry>> getLabelsByStop(Object... features) {
            return getFeatureNotes(features);
        }

        default OptionalRecord findRecord(long stopId) {
            return getStatusForStop(stopId);
        }

        /** SummaryBuilder's name: the status record of the order's stop. */
        default OptionalRecord loadRecord(long stopId) {
            return getStatusForStop(stopId);
        }

        Observable<Stop> observeStopsByType(Object... type);

        Stop getStop(long stopId);

        /** The stop an order belongs to, as the list the order import updates (none when it is gone). */
        default Stop[] findStops(long stopId) {
            Stop stop = getStop(stopId);
            return stop == null ? new Stop[0] : new Stop[]{stop};
        }

        Stop saveStop(Stop source);

        void refreshStop(long stopId);

        Observable<Stop> observeStopsByTime(long time);

        void deleteStop(long stopId);

        OptionalRecord getStopStatus(long stopId);

        OptionalRecord getStatusForStop(long stopId);

        OptionalRecord saveStopStatus(OptionalRecord source);

        Map<Long, FeatureFlags> getStopFeatures();

        Map<Long, List<LabelEntry>> getFeatureNotes(Object... features);

        List<LabelEntry> getStopNotes(Long stopId, Object... noteFeatures);

        Quota getOrderStatus(long stopId);

        Observable<Stop> observeStopsByCadisIds(Collection<String> cadisIds, int wantedState);

        Observable<OptionalRecord> observeStopStatusesByType(int stopType);

        List<Long> getStopIdsByRoute(int routeEntryType);

        Stop copyStop(Stop src, boolean copySigners);

        List<JournalEntry> copySigners(Stop src, Stop target);

        Observable<Stop> observeParkedStops(int stopType);

        Observable<Stop> observeStopsByCadisId(String parentCadisId, int stopType);

        Observable<OptionalRecord> observeStatusesByIds(Collection<Long> stopIds, int stopType);

        Observable<JournalEntry> observeSigners(long stopId);

        Observable<Stop> observeStopsNotActive(Long wantedState);

        int countChangedStops(int stopType);

        /** The route screen's level check: the stops of the type with a pending change. */
        default int countLocked(int stopType) {
            return countChangedStops(stopType);
        }

        /** The route screen's level check: the stops of the type still open (not parked, not done). */
        default int countOpen(int stopType) {
            return countActiveStops(stopType);
        }

        int countActiveStops(int stopType);

        int countInactiveStops(int stopType);

        int countTimeCriticalStops();

        Observable<Stop> observeStopsByCadisAndType(String stopAddress, int wantedState);

        void deleteTimeCriticalStop(long stopId);

        void clearStopDirectory();

        Observable<OptionalRecord> observeLatestStatus(int stopType);

        Observable<OptionalRecord> observeActiveStatuses(int type);

        /** The status record of the stop with this id (the stop-status updater's names). */
        default OptionalRecord findById(Long stopId) {
            return getStatusForStop(stopId.longValue());
        }

        default OptionalRecord save(OptionalRecord status) {
            return saveStopStatus(status);
        }

        /** The ids of the stops of this type being worked on, whose orders the scan may take (OrderRepository2's name). */
        default List<Long> findOrderIds(int stopType) {
            return getStopIdsByRoute(stopType);
        }

        /**
         * The stop in process in this route entry state (PageStore's current stop): the first of
         * getStopIdsByRoute, or null when none is.
         */
        default Long getStopsByState(int routeEntryType) {
            List<Long> stopIds = getStopIdsByRoute(routeEntryType);
            return stopIds.isEmpty() ? null : stopIds.get(0);
        }

        /**
         * The route sync's name (PostSyncTask): once the trip is exported, the stops' files
         * (signatures, photos) are removed.
         */
        default void reload() {
            clearStopDirectory();
        }

    }

    /** Implemented by StopIdSetter. */
    interface UserRepository {

        JournalEntry save(JournalEntry entry);

        default JournalEntry insert(JournalEntry entry) {
            return save(entry);
        }

    }

    /** Implemented by StopQueries. */
    interface ItemStore {

        /** RouteMessageHandler's name: the newest order with the cadis id. */
        default MediaItem lookup(String cadisId) {
            return getStopsByOrderId(cadisId);
        }

        /** The stop's orders that are not cancelled (change indicator 5). */
        default int countUnprocessedFor(Long stopId) {
            return countOrdersInStatus5(stopId);
        }

        /** The stop's orders that are not cancelled: 1 when an order stands alone at its stop. */
        default int getStopStatus(Long stopId) {
            return countOrdersInStatus5(stopId);
        }

        int countDistinctOrders(Long containerId);

        int countOrdersInStatus5(Long stopId);

        int countOrdersInStatus6(Long stopId);

        MediaItem getStopsByOrderId(String cadisId);

        Observable<Stop> getStopsByOrderAndStatus(String stopId, int key);

        MediaItem countStopsByOrderAndStatus(String orderId, int status);

        Reservation getStopsByOrderStatuses(String orderId, Object... statuses);

        Observable<Stop> getStopsWithStatus(String cadisId, int containerId);

        Reservation getOrderStatusByOrderId(String cadisId);

        MediaItem getStopsInStatus5(String trackingId);

        Reservation getOrderStatusesByStop(long stopId);

        OptionalRecord getStopStatusById(long stopId);

        int getNextOrderSequence();

        Observable<Reservation> getOrderStatusesByOrderId(Long orderId);

        long sumStopDuration(Long containerId);

        /**
         * The cancellation import's names: the stop's newest orders that are not cancelled
         * (change indicator 5), and the container's stops that are not.
         */
        default long countTelegramsForStop(Long stopId) {
            return countOrdersInStatus5(stopId);
        }

        default long countTelegramsForContainer(Long containerId) {
            return sumStopDuration(containerId);
        }

    }

    /** Implemented by PackageRepository. */
    interface LoadCounter {

        Passenger loadPackage(long id);

        Observable<Passenger> observePackagesByBarcode(String packageCode, int... types);

        Observable<Passenger> observePackagesByOrder(long orderStatusId);

        Subscription3 findStatusByPackageId(long orderStatusId);

        Passenger insertPackage(Passenger record);

        Subscription3 insertPackageStatus(Subscription3 record);

        Invoice insertPhoto(Invoice record);

        Passenger findActivePackageByBarcode(String packageName, int... types);

        List<Passenger> findPackagesCreatedByMobile(int... types);

        Passenger findLatestPackageByBarcode(String barcode, int... types);

        long countStatusesByStatus(String status);

        long countStatuses(long orderStatusId, String status);

        long countScannedStatuses(long orderStatusId);

        /** OrderSummaryTask's name for the order's package count (as OrderSummaryTask2 reads it). */
        default long countReviews(long orderId) {
            return countPackagesByOrder(orderId);
        }

        Observable<Invoice> observePhotos(long packageStatusId);

        int countPhotos(long packageStatusId);

        void deletePhoto(Invoice record);

        void deletePhotos(Collection<Long> allIds);

        Observable<Subscription3> observeStatusesByOrderStatus(long orderId);

        void cleanupPhotos(long entityId);

        StatusFlags loadPhotoInfo(long orderId);

        long countPackagesByOrder(Long orderStatusId);

        Passenger findPackage(Long orderStatusId, String packageName);

        int countPackagesWithBarcode(Long orderStatusId);

        Subscription3 findStatus(long packageStatusId, String status);

        Subscription3 loadPackageStatus(long gateId);

        int countStatusesWithStatus(Long orderStatusId);

        int countStatusesCreatedByMobile(Long orderStatusId);

        default Passenger insert(Passenger record) {
            return insertPackage(record);
        }

        /** Deletes the package row with this id. */
        default void deletePassenger(Long packageId) {
            DaoManager.INSTANCE.getDaoSession().getPackagesDao().deleteByKey(packageId);
        }

        /** The package status of the package with this id (OrderRowMapper's and EntryMapper's name). */
        default Subscription3 getPayment(long packageId) {
            return findStatusByPackageId(packageId);
        }

        /**
         * Removes a package that is given up (a cancelled order's unscanned package, a reset status
         * already cancelled): its status rows and the package row.
         */
        default void deleteSubscription(long packageId) {
            DaoManager.INSTANCE.getDaoSession().getPackageStatusDao().queryBuilder()
                    .where(kam.android.lima.daos.PackageStatusDao.Properties.packageId.eq(Long.valueOf(packageId)))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            deletePassenger(Long.valueOf(packageId));
        }

        default void markFailed(long packageId) {
            deleteSubscription(packageId);
        }

        /** The package statuses of an order status (BarcodePackageTask looks the barcode up among them). */
        default Observable<Subscription3> fetchState(Long orderStatusId) {
            return observeStatusesByOrderStatus(orderStatusId.longValue());
        }

        /**
         * The page counts' names: the packages of an order status created on the device (beyond
         * the expected count) and the ones scanned.
         */
        default int countOverlap(Long orderStatusId) {
            return countStatusesCreatedByMobile(orderStatusId);
        }

        default long countMinimum(long orderStatusId) {
            return countScannedStatuses(orderStatusId);
        }

        /** The package statuses of an order status (SyncRepository's name). */
        default Observable<Subscription3> loadSubscriptions(Long orderStatusId) {
            return observeStatusesByOrderStatus(orderStatusId.longValue());
        }

        /** The package status row with this id (SyncManager's name). */
        default Subscription3 findSubscription(long packageStatusId) {
            return loadPackageStatus(packageStatusId);
        }

        // MetricsReader's names for an order status's package counts.

        /** The package statuses of an order status that hold this status code. */
        default long getMetric(long orderStatusId, String status) {
            return countStatuses(orderStatusId, status);
        }

        /** The packages the mobile added to an order status (the extra packages). */
        default long getRank(Long orderStatusId) {
            return countStatusesCreatedByMobile(orderStatusId);
        }

        /** The scanned package statuses of an order status. */
        default long getLatest(long orderStatusId) {
            return countScannedStatuses(orderStatusId);
        }

        /** The photos (pages) of a package status (Session3's names). */
        default Observable<Invoice> loadPages(long packageStatusId) {
            return observePhotos(packageStatusId);
        }

        default void delete(Invoice photo) {
            deletePhoto(photo);
        }

        /** OrderSaveTask's name for insertPhoto: stores a package status photo. */
        default Invoice insert(Invoice photo) {
            return insertPhoto(photo);
        }

        /** The order's package count (PairStatusProvider compares an order status's unloaded count with it). */
        default long getCount(long orderId) {
            return countPackagesByOrder(orderId);
        }
    }

    /** Implemented by LoadingEquipmentRepository. */
    interface CacheApi {

        Observable<UsageRecord> observeEquipment(long orderId);

        void deleteStatusesForEquipment(long loadingEquipmentId);

        UsageRecord insertEquipment(UsageRecord equipment);

        SyncCursor getEquipmentStatus(long parentId);

        SyncCursor insertEquipmentStatus(SyncCursor status);

        Observable<SyncCursor> observeStatusById(Long parentId);

        SyncCursor loadEquipmentStatus(long statusId);

        void deleteEquipmentStatus(Long statusId);

        Observable<Deviation> observeDeviations(long loadingEquipmentStatusId);

        void deleteDeviation(long deviationId);

        Observable<SyncCursor> observeStatusesByCode(String type, List<Long> orderStatusIds);

        Deviation insertDeviation(Deviation deviation);

        Observable<Option> observeEquipmentByBarcode(String barcode);

        Option loadEquipmentByBarcode(String barcode);

        StateChange loadDeviationByBarcode(String barcode);

        default UsageRecord insert(UsageRecord equipment) {
            return insertEquipment(equipment);
        }

        /**
         * The deviations noted on a loading equipment status (the package processors' follow-up
         * once a status's counts are reset or copied).
         */
        default Observable<Deviation> loadPackage(long equipmentStatusId) {
            return observeDeviations(equipmentStatusId);
        }

        /** Removes the deviation with this key: its counts no longer differ once settled. */
        default void markDelivered(Long deviationId) {
            deleteDeviation(deviationId.longValue());
        }

        // The loading session's write-back (ClearTask2) and its items (LoadingSession): a session
        // item is a deviation row keyed by the session header's lastSeen (as ItemLoader keys new items).

        /** Stores the session header, new or changed; its row id goes to its id. */
        SyncCursor deleteCursor(SyncCursor status);

        /** Stores a session item as its deviation row, new or changed; the row id goes to its start time. */
        ItemEntry saveActivity(ItemEntry item);

        default void deleteActivity(Long itemId) {
            deleteDeviation(itemId.longValue());
        }

        /** The stored items of a session header (the deviation rows of this status). */
        Observable<ItemEntry> observeItems(long equipmentStatusId);

    }

    /** Implemented by AttributeRepository. */
    interface SizeRepositoryBase {

        Playlist insert(Playlist playlist);

        int countAttribute(String code, long orderId);

    }

    /** Implemented by SettingsPresenter. */
    interface SettingsApi {

        Listing loadSettings();

        void setAge(int age);

        boolean isOptedIn();

        void setOptedIn(boolean value);

        RouteLeg getRoute();

        RouteLeg saveRoute(RouteLeg vehicle);

        void saveConnectivity(Map<MediumType, String> contacts, String displayName);

        void syncSettings();

        void syncLogin();

        void storePermissions(AuthResponse result);

        String getUsername();

        void clearSession();

        void logout();

        void login(String username);

        void saveExternalId(String patrolId);

        /** SessionUtils' name: keeps this id as the stored session's trip id. */
        default void setToken(Long tripId) {
            RouteLeg route = getRoute();
            saveRoute((route == null ? new RouteLeg() : route).setTripId(tripId));
        }

    }

    /** Implemented by OrderFeatureRepository. */
    interface ReportRepository {

        Observable<Receipt> observeReceipts(long orderId);

        Receipt save(Receipt record);

        default Receipt insert(Receipt record) {
            return save(record);
        }

        Receipt update(Receipt record);

    }

    /** Implemented by OrderAddressRepository. */
    interface SizeRepository {

        Observable<VehicleProfile> observeAddresses(long orderId);

        VehicleProfile getAddress(long orderId, int addressType);

        VehicleProfile insertAddress(VehicleProfile address);

        default VehicleProfile insert(VehicleProfile address) {
            return insertAddress(address);
        }

        /** PageStore's name for an order's address of one type. */
        default VehicleProfile getVehicleProfile(long orderId, int addressType) {
            return getAddress(orderId, addressType);
        }

    }

    /** Implemented by GeoCoordinateRepository. */
    interface EventRepository2 {
        /** The coordinates of the order (or place) with this row id, or null. */
        MeasurementSpec getByKey(long cadisId);

        MeasurementSpec save(MeasurementSpec record);

        /** The importers' name for save. */
        default MeasurementSpec insert(MeasurementSpec totals) {
            return save(totals);
        }

        default MeasurementSpec findByOrderId(long orderId) {
            return getByKey(orderId);
        }

        default MeasurementSpec findSpec(long orderId) {
            return getByKey(orderId);
        }
    }

    /** Implemented by InsertOnlyRepository. */
    interface PhotoRepository {

        DetailsBuilder insert(DetailsBuilder event);

    }

    /** Implemented by PositionRepository. */
    interface SignatureRepository {

        Observable<Itinerary> findPositions(long templateId);

        Itinerary savePosition(Itinerary itinerary);

        default Itinerary insert(Itinerary itinerary) {
            return savePosition(itinerary);
        }

    }

    /** Implemented by HintRepository. */
    interface DraftRepository {

        Observable<PageEntity> loadHints(long orderId);

        PageEntity insert(PageEntity entity);

        /** An order's text as a hint row (the mirror of EntityMapper.toTrack); the row id comes back as its group id. */
        default Track insert(Track text) {
            Hint row = new Hint();
            row.setKey(text.getKey());
            row.setValue(text.getValue());
            row.setTicketId(text.getSequence());
            row.setType(text.getCode());
            return text.setGroupId(DaoManager.INSTANCE.getDaoSession().getHintDao().insert(row));
        }

        /** An order's hint rows as texts (StopFetcher's order details), in the form insert(Track) writes. */
        default Observable<Track> queryPage(long orderId) {
            return QueryMappers.queryTracks(DaoManager.INSTANCE.getDaoSession().getHintDao().queryBuilder()
                    .where(kam.android.lima.daos.HintDao.Properties.orderId.eq(orderId)).build());
        }

    }

    /** Implemented by InsertIdAssigner. */
    interface TransferRepository {

        Session5 insert(Session5 session);

    }

    /** Implemented by TextMessageRepository. */
    interface ChargeRepository {

        Observable<CommandRequest> observeAll();

        CommandRequest insert(CommandRequest request);

        Observable<CommandRequest> observeUnread();

        int countUnread();

    }

    /** Implemented by AlarmSessionLoader. */
    interface EventRepository {

        Observable<SessionInfo4> loadSessions();

    }

    /** Implemented by UserScheduleProvider. */
    interface AlarmRepository {

        /** The user's position for the stop: schedules are kept by stop id. */
        default IdHolder getIdHolder(long stopId) {
            return findById(stopId);
        }

        void clear();

        IdHolder save(IdHolder schedule);

        IdHolder findById(long scheduleId);

        IdHolder moveSchedule(Stop oldStop, Stop newStop);

    }

    /** Implemented by ItemRepository. */
    interface QueueRepository {

        PricingInfo createItem();

        PricingInfo insertItem(PricingInfo item);

    }

    /** Implemented by OrderStatusCounter. */
    interface ContactStore {

        TreeNode countOrders(Object... types);

    }

    /** Implemented by TrainingDataProvider. */
    interface LocationStore {

        List<ItemInfo2> loadTrainingData(String type);

    }

}
