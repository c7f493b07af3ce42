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

    <V> V submit(Callable<V> task);

    TaskStore getTaskStore();

    OrderRepository getOrderRepository();

    ActionRepository getActionRepository();

    ChainTable getChainTable();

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

        aVV<DeviceInfo3> observeContainersByType(int type);

        DeviceInfo3 findContainer(long containerId);

        DeviceInfo3 saveContainer(DeviceInfo3 container);

        Journey findLocation(long locationId);

        Journey saveLocation(Journey location);

        DeviceInfo3 findActiveByCodeAndType(String code, int type);

        void deleteContainer(long containerId);

        long countByType(int containerType, Object... changeIndicators);

        Map<Long, List<LabelEntry>> loadFeatures(Object... value);

        List<LabelEntry> loadFeaturesForContainer(long containerId, Object... value);

        aVV<DeviceInfo3> observeByCodeAndTypes(String cadisId, int... types);

        DeviceInfo3 findByCodeAndType(String cadisId, int type);

    }

    /** Implemented by OrderQuery. */
    interface OrderRepository {

        aVV<Stop> observeStops();

        aVV<MediaItem> observeOrdersForStop(long stopId);

        int countOrdersForStop(long stopId);

        aVV<MediaItem> observeOrdersForStatus(String cadisId);

    }

    /** Implemented by OrderQueries. */
    interface ActionRepository {

        aVV<MediaItem> getOrdersByStatusCache(long stopId);

        int countOrdersForStop(long containerId);

        int countOrdersExcludingStatuses(long stopId);

        int countOrdersExcludingIds(long stopId, Object... ids);

        int countOrdersExcludingStatusSixFive(long stopId);

        MediaItem getOrderByIdAndStop(long stopId, String cadisId);

        MediaItem getOrdersByStatusRange(String cadisId);

        aVV<MediaItem> getOrdersForUser(String trackingId, Object... types);

        aVV<MediaItem> getOrdersForUserExcluded(String trackingId, Object... types);

        aVV<MediaItem> getOrdersAfter(String stopId, Long orderId, String trackingId, Object... statuses);

    }

    /** Implemented by OrderRepository. */
    interface ChainTable {

        aVV<MediaItem> findOrdersByPackage(long packageId);

        int countOrdersByPackage(long packageId);

        MediaItem getOrder(long orderId);

        void deleteOrder(long orderId);

        aVV<MediaItem> findActiveOrders(long packageId);

        MediaItem saveOrder(MediaItem order);

        Reservation saveOrderStatus(Reservation status);

        Payment savePhoto(Payment photo);

        Reservation getOrderStatus(long orderStatusId);

        Reservation getOrderStatusById(long id);

        aVV<Payment> findOrderPhotos(long orderStatusId);

        List<RecordEntity> listOrderPhotos(long orderStatusId);

        int countOrderPhotos(long orderStatusId);

        long countAllPhotos();

        aVV<MediaItem> findOrdersBelowId(long packageId, long maxId, String number);

        Reservation findOrderStatusByCode(long orderId, String statusCode);

        aVV<Reservation> findOrderStatusesByState(long orderId, Integer state);

        Reservation findOrderStatusByNameAndState(String statusCode, int state);

        aVV<Reservation> findOrderStatusesIn(int state, Object... statusCodes);

        MediaItem writeOrder(MediaItem order);

        aVV<MediaItem> findFlaggedOrders();

        aVV<MediaItem> findOrdersByStatusReference(String reference, Object... types);

        MediaItem findLatestOrder(long packageId, String number);

        void deleteOrderStatusCascade(long orderStatusId);

        void removePhotos(Collection<Long> orderPhotoDaoIds);

        void deletePhotoFile(Payment payment);

        aVV<MediaItem> findOrdersBySearch(String search, Object... statuses);

        FeatureFlags getOrderPhotoFlags(Long orderStatusId);

        StatusFlags getOrderPhotoCount(Long orderStatusId);

        List<LabelEntry> listOrderPhotoInfos(Long orderStatusId, Object... statuses);

        int countOrderStatuses(int state, Object... statusCodes);

        aVV<MediaItem> findOrdersByNumber(String number, Object... orderStatuses);

        List<MediaItem> findOrdersByIds(List<Long> orderIds);

    }

    /** Implemented by StopRepository. */
    interface ListStore {

        aVV<Stop> observeStopsByType(Object... type);

        Stop getStop(long stopId);

        Stop saveStop(Stop source);

        void refreshStop(long stopId);

        aVV<Stop> observeStopsByTime(long time);

        void deleteStop(long stopId);

        OptionalRecord getStopStatus(long stopId);

        OptionalRecord getStatusForStop(long stopId);

        OptionalRecord saveStopStatus(OptionalRecord source);

        Map<Long, FeatureFlags> getStopFeatures();

        Map<Long, List<LabelEntry>> getFeatureNotes(Object... features);

        List<LabelEntry> getStopNotes(Long stopId, Object... noteFeatures);

        OrderStatus getOrderStatus(long stopId);

        aVV<Stop> observeStopsByCadisIds(Collection<String> cadisIds, int wantedState);

        aVV<OptionalRecord> observeStopStatusesByType(int stopType);

        List<Long> getStopIdsByRoute(int routeEntryType);

        Stop copyStop(Stop src, boolean copySigners);

        List<JournalEntry> copySigners(Stop src, Stop target);

        aVV<Stop> observeParkedStops(int stopType);

        aVV<Stop> observeStopsByCadisId(String parentCadisId, int stopType);

        aVV<OptionalRecord> observeStatusesByIds(Collection<Long> stopIds, int stopType);

        aVV<JournalEntry> observeSigners(long stopId);

        aVV<Stop> observeStopsNotActive(Long wantedState);

        int countChangedStops(int stopType);

        int countActiveStops(int stopType);

        int countInactiveStops(int stopType);

        int countTimeCriticalStops();

        aVV<Stop> observeStopsByCadisAndType(String stopAddress, int wantedState);

        void deleteTimeCriticalStop(long stopId);

        void clearStopDirectory();

        aVV<OptionalRecord> observeLatestStatus(int stopType);

        aVV<OptionalRecord> observeActiveStatuses(int type);

    }

    /** Implemented by StopIdSetter. */
    interface UserRepository {

        JournalEntry save(JournalEntry entry);

    }

    /** Implemented by StopQueries. */
    interface ItemStore {

        int countDistinctOrders(Long containerId);

        int countOrdersInStatus5(Long stopId);

        int countOrdersInStatus6(Long stopId);

        MediaItem getStopsByOrderId(String cadisId);

        aVV<Stop> getStopsByOrderAndStatus(String stopId, int key);

        MediaItem countStopsByOrderAndStatus(String orderId, int status);

        Reservation getStopsByOrderStatuses(String orderId, Object... statuses);

        aVV<Stop> getStopsWithStatus(String cadisId, int containerId);

        Reservation getOrderStatusByOrderId(String cadisId);

        MediaItem getStopsInStatus5(String trackingId);

        Reservation getOrderStatusesByStop(long stopId);

        OptionalRecord getStopStatusById(long stopId);

        int getNextOrderSequence();

        aVV<Reservation> getOrderStatusesByOrderId(Long orderId);

        long sumStopDuration(Long containerId);

    }

    /** Implemented by PackageRepository. */
    interface LoadCounter {

        Passenger loadPackage(long id);

        EventStream<Passenger> observePackagesByBarcode(String packageCode, int... types);

        EventStream<Passenger> observePackagesByOrder(long orderStatusId);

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

        EventStream<Invoice> observePhotos(long packageStatusId);

        int countPhotos(long packageStatusId);

        void deletePhoto(Invoice record);

        void deletePhotos(Collection<Long> allIds);

        EventStream<Subscription3> observeStatusesByOrderStatus(long orderId);

        void cleanupPhotos(long entityId);

        StatusFlags loadPhotoInfo(long orderId);

        long countPackagesByOrder(Long orderStatusId);

        Passenger findPackage(Long orderStatusId, String packageName);

        int countPackagesWithBarcode(Long orderStatusId);

        Subscription3 findStatus(long packageStatusId, String status);

        Subscription3 loadPackageStatus(long gateId);

        int countStatusesWithStatus(Long orderStatusId);

        int countStatusesCreatedByMobile(Long orderStatusId);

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

    }

    /** Implemented by OrderFeatureRepository. */
    interface ReportRepository {

        aVV<Receipt> observeReceipts(long orderId);

        Receipt save(Receipt record);

    }

    /** Implemented by OrderAddressRepository. */
    interface SizeRepository {

        Observable<VehicleProfile> observeAddresses(long orderId);

        VehicleProfile getAddress(long orderId, int addressType);

        VehicleProfile insertAddress(VehicleProfile address);

    }

    /** Implemented by GeoCoordinateRepository. */
    interface EventRepository2 {

        PriceInfo getByKey(long cadisId);

        PriceInfo save(PriceInfo record);

    }

    /** Implemented by InsertOnlyRepository. */
    interface PhotoRepository {

        DetailsBuilder insert(DetailsBuilder event);

    }

    /** Implemented by PositionRepository. */
    interface SignatureRepository {

        aVV<Itinerary> findPositions(long templateId);

        Itinerary savePosition(Itinerary itinerary);

    }

    /** Implemented by HintRepository. */
    interface DraftRepository {

        aVV<PageEntity> loadHints(long orderId);

        PageEntity insert(PageEntity entity);

    }

    /** Implemented by InsertIdAssigner. */
    interface TransferRepository {

        Session5 insert(Session5 session);

    }

    /** Implemented by TextMessageRepository. */
    interface ChargeRepository {

        aVV<CommandRequest> observeAll();

        CommandRequest insert(CommandRequest request);

        aVV<CommandRequest> observeUnread();

        int countUnread();

    }

    /** Implemented by AlarmSessionLoader. */
    interface EventRepository {

        aVV<SessionInfo4> loadSessions();

    }

    /** Implemented by UserScheduleProvider. */
    interface AlarmRepository {

        void clear();

        IdHolder save(IdHolder schedule);

        IdHolder findById(long scheduleId);

        IdHolder moveSchedule(StopItem oldStop, StopItem newStop);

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
