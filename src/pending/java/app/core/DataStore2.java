package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.core.Observable;

/**
 * Single access point to every repository. Code in this package gets it from
 * StoreHolder2.Instance, so setStore must run first.
 */
public interface DataStore2 {

    /**
     * Takes a Runnable, so the caller gets back no result and no exception from the work.
     */
    void post(Runnable runnable);

    ItemStore getItemStore();

    CommandRepository getCommandRepository();

    ChargeRepository getChargeRepository();

    JournalStore getJournalStore();

    SettingsApi getSettingsApi();

    QueueRepository getQueueRepository();

    SizeRepository getSizeRepository();

    PhotoRepository getPhotoRepository();

    TransferRepository getTransferRepository();

    SignatureRepository getSignatureRepository();

    LocationStore getLocationStore();

    TaskStore getTaskStore();

    EventRepository getEventRepository();

    ListStore getListStore();

    TagRepository getTagRepository();

    <V> V runInTransaction(Callable<V> body);

    AlarmRepository getAlarmRepository();

    EventRepository2 getEventRepository2();

    StateStore getStateStore();

    CacheApi getCacheApi();

    ReportRepository getReportRepository();

    UserRepository getUserRepository();

    ContactStore getContactStore();

    LoadCounter getLoadCounter();

    TrackingRepository getTrackingRepository();

    CounterStore getCounterStore();

    ChainTable getChainTable();

    /**
     * Reads and writes IdHolder counters, looked up by id or by a pair of stops.
     */
    interface CounterStore {

        IdHolder counterFor(long id);

        void clear();

        IdHolder counterBetween(Stop from, Stop to);

        IdHolder saveCounter(IdHolder counter);
    }


    interface StateStore {

        StoredState load();

        StoredState save(StoredState state);
    }

    interface QueueRepository {

        Observable<MediaItem> queuedFor(long id);

        Observable<MediaItem> queued(String userTypeCode);

        Observable<Stop> queuedStops();

        int countQueued(long id);
    }

    interface AlarmRepository {

        Observable<MediaItem> alarmById(long id);

        MediaItem alarmFor(long id, String userTypeCode);

        MediaItem alarmByName(String userTypeCode);

        int deleteAlarmCount(long id);

        /**
         * The varargs query arguments may be omitted; Java then passes an empty array.
         */
        Observable<MediaItem> alarmsFor(String alarmTypeName, Object... args);

        int countAlarms(long id);

        Observable<MediaItem> alarmsBy(String userTypeCode, Long id, String qualifiedName, Object... args);

        int countBy(long id, Object... args);

        Observable<MediaItem> alarmsOf(String name, Object... args);

        int removeAlarm(long id);
    }

    interface PhotoRepository {

        Observable<Photo> photosFor(long id);

        Photo savePhoto(Photo photo);
    }

    /**
     * itemFor is overloaded: one form takes a name and a week, the other only a code, so the
     * argument count picks the lookup.
     */
    interface ItemStore {

        int count();

        int countFor(Long id);

        MediaItem  itemByCode(String userTypeCode);

        Reservation reservationFor(String field, Object... args);

        OptionalRecord optionalFor(long id);

        int countByKey(Long id);

        Reservation reservationByCode(String field);

        Observable<Stop> stopsByKey(String field, int newStatus);

        int removeFor(Long id);

        Observable<Reservation> reservationsFor(Long id);

        MediaItem itemFor(String name, int week);

        MediaItem itemFor(String userTypeCode);

        Observable<Stop> stopsFor(String status, int mediaAction);

        long idFor(Long id);

        Reservation reservationById(long id);
    }

    /**
     * removeAll and the int-varargs lookups accept any number of values, including none.
     */
    interface LoadCounter {

        void removeAll(Collection<Long> ids);

        Observable<Invoice> invoicesFor(long id);

        Passenger passengerFor(Long id, String role);

        Passenger passengerByCode(String type, int... flags);

        Invoice saveInvoice(Invoice invoice);

        long sumFor(long id, String detailsField);

        Observable<Passenger> passengersFor(long id);

        Observable<Passenger> passengersByCode(String type, int... params);

        Passenger savePassenger(Passenger passenger);

        int removeCount(Long id);

        Subscription3 subscriptionFor(long id, String fee);

        Subscription3 saveSubscription(Subscription3 subscription);

        void deleteInvoice(Invoice invoice);

        long totalByName(String type);

        Passenger passengerOf(String type, int... flags);

        int countFor(long id);

        StatusFlags flagsFor(long id);

        Subscription3 subscriptionOf(long id);

        int countByKey(Long id);

        long sumById(long id);

        Passenger passengerById(long id);

        int countOf(Long id);

        long totalFor(Long id);

        void deleteById(long id);

        Observable<Subscription3> subscriptionsFor(long id);

        List<Passenger> passengersByIds(int... accessLevels);

        Subscription3 subscriptionById(long id);
    }

    interface JournalStore {

        JournalEntry saveEntry(JournalEntry entry);
    }

    interface SignatureRepository {

        Signature saveSignature(Signature signature);
    }

    interface EventRepository {

        Observable<EventEntry> observeEvents();
    }

    interface EventRepository2 {

        Observable<EventRecord> observeRecords(long id);

        EventRecord saveRecord(EventRecord record);
    }

    interface TrackingRepository {

        TrackingEntry saveEntry(TrackingEntry entry);
    }

    interface TransferRepository {

        PricingInfo pricingFor(long id);

        PricingInfo savePricing(PricingInfo route);
    }

    interface CacheApi {

        Option optionFor(String typeCode);

        ItemLimit saveLimit(ItemLimit fields);

        void clearCache(long id);

        Observable<Option> optionsFor(String typeCode);

        Observable<SyncCursor> cursorsFor(String role, List<Long> index);

        SyncCursor cursorById(long id);

        StateChange stateFor(String qualifiedName);

        SyncCursor cursorOf(long id);

        Observable<ItemLimit> limitsFor(long id);

        SyncCursor saveCursor(SyncCursor cursorValue);

        void deleteCursor(Long id);

        Observable<UsageRecord> usageFor(long id);

        Observable<SyncCursor> cursorsByKey(Long id);

        UsageRecord saveUsage(UsageRecord route);

        void deleteCache(long id);
    }

    interface ReportRepository {

        Observable<Receipt> receiptsFor(long id);

        Receipt saveReceipt(Receipt receiptValue);
    }

    interface TagRepository {

        int countFor(String tag, long id);

        Tag saveTag(Tag tag);
    }

    interface ChargeRepository {

        Observable<PlaylistItem> observeCharges(long id);

        PlaylistItem chargeFor(long id, int index);

        PlaylistItem saveCharge(PlaylistItem fields);
    }

    /**
     * MessageLoader reads getListing for the search footer and currency and dereferences the
     * result directly.
     */
    interface SettingsApi {

        void setEnabledFlag(boolean flag);

        void storeMediums(Map<MediumType, String> key, String secret);

        void reset();

        void flush();

        void refresh();

        String getUserKey();

        void setServer(String server);

        Listing getListing();

        RouteLeg saveRouteLeg(RouteLeg value);

        boolean isEnabled();

        void setRegion(String region);

        RouteLeg getRouteLeg();

        void clear();

        void setLimit(int itemLimit);

        void storeAuth(AuthResponse authResponse);
    }

    interface CommandRepository {

        Observable<CommandRequest> observeCommands();

        int countCommands();

        CommandRequest saveCommand(CommandRequest command);

        Observable<CommandRequest> observeQueuedCommands();
    }

    /**
     * query takes only varargs, so the meaning of each argument depends on its position.
     */
    interface ContactStore {

        ContactRecord query(Object... args);
    }

    /**
     * findItems is queried with ItemListLoader2's key, and ItemEmitter turns each result into one
     * ItemEntry.
     */
    interface LocationStore {

        List<ItemInfo2> findItems(String query);
    }

    /**
     * devicesOfType(1) is the starting set for ItemRepository5.fetchIds.
     */
    interface TaskStore {

        Journey journeyById(long id);

        long countTasks(int mediaAction, Object... args);

        Observable<DeviceInfo3> devicesOfType(int mediaAction);

        DeviceInfo3 deviceById(long id);

        Observable<DeviceInfo3> devicesByQuery(String key, int... values);

        DeviceInfo3 deviceFor(String key, int mediaAction);

        Map<Long, List<LabelEntry>> labelsByGroup(Object... args);

        Journey saveJourney(Journey value);

        void removeTask(long id);

        List<LabelEntry> labelsFor(long taskId, Object... birthdays);

        DeviceInfo3 saveDevice(DeviceInfo3 task);

        DeviceInfo3 deviceByKey(String key, int mediaAction);

    }

    /**
     * Mixes single-record lookups with aVV-returning queries. mediaById and observeMediaById take
     * the same key and differ only in return type.
     */
    interface ChainTable {

        long count();

        Observable<MediaItem> observeMediaById(long id);

        Observable<MediaItem> observeMedia(String otherwise, Object... args);

        MediaItem saveMedia(MediaItem item);

        int countMedia(long id);

        List<LabelEntry> labelsOf(Long status, Object... filters);

        Observable<MediaItem> observeAllMedia();

        Observable<Reservation> observeReservations(long id, Integer mediaStatus);

        void deleteMedia(long id);

        void insertPayment(Payment payment);

        Payment savePayment(Payment payment);

        List<MediaItem> mediaByIds(List<Long> value);

        Observable<MediaItem> observeMediaFor(long id);

        int mediaCount(int mediaAction, Object... args);

        Observable<Reservation> reservationsOf(int mediaAction, Object... args);

        Observable<MediaItem> mediaByName(String userTypeCode, Object... args);

        Observable<MediaItem> observeMediaRange(long from, long to, String userTypeCode);

        Observable<MediaItem> queryMedia(String query, Object... args);

        MediaItem mediaById(long id);

        MediaItem saveMediaItem(MediaItem item);

        Reservation reservationFor(long id, String field);

        Reservation reservationByName(String field, int mediaAction);

        Reservation saveReservation(Reservation entity);

        MediaItem mediaFor(long id, String userTypeCode);

        StatusFlags flagsFor(Long id);

        FeatureFlags featureFlagsFor(Long id);

        void clearFlags(Collection<Long> values);

        Observable<Payment> paymentsFor(long id);

        Reservation reservationOf(long id);

        List<RecordEntity> recordsFor(long status);

        int countOf(long id);

        void removeChain(long id);

        Reservation reservationById(long id);
    }

    /**
     * CountTask2 combines countByType(1) and idsByType(1). ItemQueryMapper calls stopsById with a
     * device's updatedAt value.
     */
    interface ListStore {

        void clearStops();

        Observable<Stop> stopsOfType(int filterSet);

        OptionalRecord optionalById(long id);

        Observable<Stop> stopsForKeys(Collection<String> userTypeCodes, int mediaAction);

        Observable<OptionalRecord> optionalsByType(int status);

        Observable<Stop> stopsById(long id);

        Observable<Stop> stopsByKeyType(String status, int arrivalHour);

        Observable<OptionalRecord> optionalsFor(Collection<Long> values, int listFirstId);

        Stop updateStop(Stop userTypeCode, boolean sizeLimit);

        int countOfType(int mediaAction);

        Stop stopByIdValue(long id);

        OptionalRecord saveOptional(OptionalRecord record);

        List<Long> idsByType(int mediaAction);

        List<JournalEntry> journalBetween(Stop stop, Stop index);

        Observable<Stop> stopsOf(Long key);

        Observable<Stop> stopsQuery(Object... args);

        Stop saveStop(Stop previous);

        OptionalRecord optionalOf(long id);

        Observable<OptionalRecord> optionalsOfType(int type);

        int countWithStatus(int userTypeCode);

        Map<Long, List<LabelEntry>> labelsByKey(Object... parameters);

        Map<Long, FeatureFlags> flagsById();

        int countByType(int userTypeCode);

        Observable<Stop> stopsFor(String status, int arrivalHour);

        void deleteStop(long id);

        Quota quotaFor(long id);

        Observable<OptionalRecord> observeOptionals(int type);

        void deleteOptional(long id);

        void markDone(long id);

        Observable<JournalEntry> journalOf(long id);

        int countAll();

        List<LabelEntry> labelsFor(Long status, Object... labels);
    }

}
