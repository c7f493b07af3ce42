/*
 * Turns a greenDAO query into an Observable of domain objects. Each method runs query.list() at
 * once, wraps the list in an OnSubscribeFromIterable observable and maps every element through a
 * per-type mapper with OnSubscribeMap. Because the list is read when the method is called and not
 * on subscription, every subscriber gets the same snapshot, and rows written later are not seen.
 * Callers must bind all query parameters beforehand, as PackageRepository does on its
 * forCurrentThread copies. The second group of methods adds no logic; each one forwards to a
 * method of the first group.
 */
package app.core;

import de.greenrobot.dao.query.Query;

public class QueryMappers {

    public static Observable<MediaItem> queryMediaItems(Query<Order> query) {
        // The raw mappers cast each element as it is emitted, so a list holding another entity
        // type fails with ClassCastException during emission, not here.
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new TicketMapper()));
    }

    public static Observable<Payment> queryPayments(Query<RecordEntity> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new RecordEntityMapper()));
    }

    public static Observable<Reservation> queryReservations(Query<OrderStatus> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new AlertModelMapper()));
    }

    public static Observable<Stop> queryStops(Query<StopEntity> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new StopRecordMapper()));
    }

    public static Observable<OptionalRecord> queryOptionalRecords(Query<StopStatus> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new StatusModelMapper()));
    }

    public static Observable<Invoice> queryInvoices(Query<Session2> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new RouteModelMapper()));
    }

    public static Observable<Passenger> queryPassengers(Query<Account> query) {
        // PackageRepository hands its bound package queries to this method, and TripModelMapper
        // converts each row.
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new TripModelMapper()));
    }

    public static Observable<Subscription3> querySubscriptions(Query<PackageStatus> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new TimeModelMapper()));
    }

    public static Observable<UsageRecord> queryUsageRecords(Query<LoadingEquipment> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new ArrivalModelMapper()));
    }

    public static Observable<SyncCursor> querySyncCursors(Query<Settings2> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new PhotoEntityMapper()));
    }

    public static Observable<Deviation> queryTaskRecords(Query<LoadingEquipmentStatusDeviation> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new TaskMapper()));
    }

    public static Observable<CommandRequest> queryCommandRequests(Query<AccessWindow> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new AccessWindowMapper()));
    }

    public static Observable<Track> queryTracks(Query<Hint> query) {
        // Takes the same Query<Hint> type as queryHints, but maps it with TokenMapper to Track
        // instead of HintMapper to PageEntity.
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new TokenMapper()));
    }

    public static Observable<Itinerary> queryItineraries(Query<MailBatch> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new MailBatchMapper()));
    }

    public static Observable<VehicleProfile> queryVehicleProfiles(Query<ReportRow> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new ReportRowMapper()));
    }

    public static Observable<Receipt> queryReceipts(Query<TrackedItem> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new StopModelMapper()));
    }

    public static Observable<DeviceInfo3> queryDeviceInfos(Query<ReportFile> query) {
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new ReportFileMapper()));
    }

    // The names the repositories call these by.

    public static Observable<MediaItem> queryOrders(Query<Order> query) {
        // Forwards unchanged, so the query still runs at call time and the stream is the same one
        // queryMediaItems would give.
        return queryMediaItems(query);
    }

    public static Observable<MediaItem> observeMediaItems(Query<Order> query) {
        return queryMediaItems(query);
    }

    public static Observable<Payment> queryPhotos(Query<RecordEntity> query) {
        return queryPayments(query);
    }

    public static Observable<Reservation> queryOrderStatuses(Query<OrderStatus> query) {
        return queryReservations(query);
    }

    public static Observable<Reservation> observeReservations(Query<OrderStatus> query) {
        return queryReservations(query);
    }

    public static Observable<Stop> observeStops(Query<StopEntity> query) {
        return queryStops(query);
    }

    public static Observable<OptionalRecord> queryStatuses(Query<StopStatus> query) {
        return queryOptionalRecords(query);
    }

    public static Observable<UsageRecord> observeEquipment(Query<LoadingEquipment> query) {
        return queryUsageRecords(query);
    }

    public static Observable<SyncCursor> observeStatuses(Query<Settings2> query) {
        return querySyncCursors(query);
    }

    public static Observable<Deviation> observeDeviations(Query<LoadingEquipmentStatusDeviation> query) {
        return queryTaskRecords(query);
    }

    public static Observable<VehicleProfile> observeAddresses(Query<ReportRow> query) {
        return queryVehicleProfiles(query);
    }

    public static Observable<Itinerary> queryPositions(Query<MailBatch> query) {
        return queryItineraries(query);
    }

    /** The hints of an order, as DraftRepository hands them out. */
    public static Observable<PageEntity> queryHints(Query<Hint> query) {
        // Like the other methods, it lists the query at once and maps each Hint with HintMapper.
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeFromIterable(query.list())), new HintMapper()));
    }
}
