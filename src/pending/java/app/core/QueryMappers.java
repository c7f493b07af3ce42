package app.core;

import de.greenrobot.dao.query.Query;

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
    public static EventStream<MediaItem> queryMediaItems(Query<Ticket> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TicketMapper()));
    }

    public static EventStream<Payment> queryPayments(Query<RecordEntity> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new RecordEntityMapper()));
    }

    public static EventStream<Reservation> queryReservations(Query<Profile> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new AlertModelMapper()));
    }

    public static EventStream<Stop> queryStops(Query<ScheduledTask> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new StopRecordMapper()));
    }

    public static EventStream<OptionalRecord> queryOptionalRecords(Query<TimedEntry> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new StatusModelMapper()));
    }

    public static EventStream<Invoice> queryInvoices(Query<Session2> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new RouteModelMapper()));
    }

    public static EventStream<Passenger> queryPassengers(Query<Account> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TripModelMapper()));
    }

    public static EventStream<Subscription3> querySubscriptions(Query<ScheduledJob> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TimeModelMapper()));
    }

    public static EventStream<UsageRecord> queryUsageRecords(Query<LoadingEquipment> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new ArrivalModelMapper()));
    }

    public static EventStream<SyncCursor> querySyncCursors(Query<Settings2> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new PhotoEntityMapper()));
    }

    public static EventStream<TaskRecord> queryTaskRecords(Query<LoadingEquipmentStatusDeviation> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TaskMapper()));
    }

    public static EventStream<CommandRequest> queryCommandRequests(Query<AccessWindow> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new AccessWindowMapper()));
    }

    public static EventStream<Track> queryTracks(Query<Hint> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new TokenMapper()));
    }

    public static EventStream<Itinerary> queryItineraries(Query<MailBatch> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new MailBatchMapper()));
    }

    public static EventStream<VehicleProfile> queryVehicleProfiles(Query<ReportRow> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new ReportRowMapper()));
    }

    public static EventStream<Receipt> queryReceipts(Query<TrackedItem> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new StopModelMapper()));
    }

    public static EventStream<DeviceInfo3> queryDeviceInfos(Query<ReportFile> query) {
        return EventStream.assemble(new MappedSource(EventStream.assemble(new ListSource(query.list())), new ReportFileMapper()));
    }
}
