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
    public static EventStream<MediaItem> queryMediaItems(Query2<Ticket> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TicketMapper()));
    }

    public static EventStream<Payment> queryPayments(Query2<RecordEntity> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new RecordEntityMapper()));
    }

    public static EventStream<Reservation> queryReservations(Query2<Profile> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new AlertModelMapper()));
    }

    public static EventStream<Stop> queryStops(Query2<ScheduledTask> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new StopRecordMapper()));
    }

    public static EventStream<OptionalRecord> queryOptionalRecords(Query2<TimedEntry> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new StatusModelMapper()));
    }

    public static EventStream<Invoice> queryInvoices(Query2<Session2> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new RouteModelMapper()));
    }

    public static EventStream<Passenger> queryPassengers(Query2<Account> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TripModelMapper()));
    }

    public static EventStream<Subscription3> querySubscriptions(Query2<ScheduledJob> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TimeModelMapper()));
    }

    public static EventStream<UsageRecord> queryUsageRecords(Query2<Session> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new ArrivalModelMapper()));
    }

    public static EventStream<SyncCursor> querySyncCursors(Query2<Settings2> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new PhotoEntityMapper()));
    }

    public static EventStream<TaskRecord> queryTaskRecords(Query2<Task> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TaskMapper()));
    }

    public static EventStream<CommandRequest> queryCommandRequests(Query2<AccessWindow> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new AccessWindowMapper()));
    }

    public static EventStream<Track> queryTracks(Query2<Token> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TokenMapper()));
    }

    public static EventStream<Itinerary> queryItineraries(Query2<MailBatch> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new MailBatchMapper()));
    }

    public static EventStream<VehicleProfile> queryVehicleProfiles(Query2<ReportRow> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new ReportRowMapper()));
    }

    public static EventStream<Receipt> queryReceipts(Query2<TrackedItem> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new StopModelMapper()));
    }

    public static EventStream<DeviceInfo3> queryDeviceInfos(Query2<ReportFile> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new ReportFileMapper()));
    }
}
