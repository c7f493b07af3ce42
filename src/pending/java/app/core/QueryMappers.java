package app.core;

/**
 * Each method runs query.list() when it is called, because the list is built as an argument, and
 * then wraps the rows in a stream that passes each one through the given mapper. The stream
 * replays that fixed snapshot, so rows written after the call are not seen, and an empty result
 * gives an empty stream. PackageRepository passes per-thread query copies with their parameters
 * already bound.
 */
public class QueryMappers {

    /**
     * The mapper must accept the query's entity type. The raw mappers cast every row and throw
     * ClassCastException on any other type.
     */
    public static Observable<MediaItem> queryMediaItems(Query2<Ticket> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new TicketMapper()));
    }

    public static Observable<Payment> queryPayments(Query2<RecordEntity> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new RecordEntityMapper()));
    }

    public static Observable<Reservation> queryReservations(Query2<Profile> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new AlertModelMapper()));
    }

    public static Observable<Stop> queryStops(Query2<ScheduledTask> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new StopRecordMapper()));
    }

    public static Observable<OptionalRecord> queryOptionalRecords(Query2<TimedEntry> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new StatusModelMapper()));
    }

    public static Observable<Invoice> queryInvoices(Query2<Session2> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new RouteModelMapper()));
    }

    public static Observable<Passenger> queryPassengers(Query2<Account> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new TripModelMapper()));
    }

    public static Observable<Subscription3> querySubscriptions(Query2<ScheduledJob> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new TimeModelMapper()));
    }

    public static Observable<UsageRecord> queryUsageRecords(Query2<Session> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new ArrivalModelMapper()));
    }

    public static Observable<SyncCursor> querySyncCursors(Query2<Settings2> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new PhotoEntityMapper()));
    }

    public static Observable<TaskRecord> queryTaskRecords(Query2<Task> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new TaskMapper()));
    }

    public static Observable<CommandRequest> queryCommandRequests(Query2<AccessWindow> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new AccessWindowMapper()));
    }

    public static Observable<Track> queryTracks(Query2<Token> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new TokenMapper()));
    }

    public static Observable<Itinerary> queryItineraries(Query2<MailBatch> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new MailBatchMapper()));
    }

    public static Observable<VehicleProfile> queryVehicleProfiles(Query2<ReportRow> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new ReportRowMapper()));
    }

    public static Observable<Receipt> queryReceipts(Query2<TrackedItem> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new StopModelMapper()));
    }

    public static Observable<DeviceInfo3> queryDeviceInfos(Query2<ReportFile> query) {
        return Observable.assemble(new OnSubscribeMap(Observable.assemble(new OnSubscribeFromIterable(query.list())), new ReportFileMapper()));
    }
}
