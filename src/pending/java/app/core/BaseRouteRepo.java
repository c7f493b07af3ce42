package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aWQ;
import app.core.aWa;
import app.core.aXd;
import app.core.aXe;
import app.core.aXf;
import app.core.aYd;
import app.core.aYf;
import app.core.aYj;
import app.core.aYl;
import app.core.aZk;

public abstract class BaseRouteRepo implements RouteSource2 {
    protected final DataStore2 session;
    protected final DataStore2.ChainTable routeStore;
    protected final DataStore2.CacheApi stopStore;
    protected final ServiceApi settings;

    public BaseRouteRepo(DataStore2 session, ServiceApi api) {
        this.settings = api;
        this.session = session;
        this.routeStore = session.getChainTable();
        this.stopStore = session.getCacheApi();
    }

    @Override
    public Loader createLoader() {
        return this.createSummary2();
    }

    /**
     * Mode 1 selects EquipmentLoader. Mode 0 and any unknown mode fall back to ContainerLoader.
     */
    public BaseLoader createSummary2() {
        LoadingCapabilities config = settings.getCapabilities();
        int mode = config.getMode(null);
        switch (mode) {
            case 0:
                return new ContainerLoader(session);
            case 1:
                return new EquipmentLoader(session);
            default:
                return new ContainerLoader(session);
        }
    }

    @Override
    public aVV<PickBatch> fetchStops(List<Long> list) {
        // Each listed id is loaded through RouteStopLoader. The summaries are keyed by String, so
        // stops with the same key end up as one batch.
        aVV stops = aVV.a(new aXe(list)).a(new RouteStopLoader(this));
        aVV values = aVV.a(new aXf(stops.d, aYd.a.b));
        return aVV.a(new aXd(values, new StopListMapper(this)))
                .a(new ValuesToStops(this));
    }

    @Override
    public aVV<LoadingStatusItem> loadStatus(long stopId) {
        // The same stop source feeds both the summary and StopEventLoader, and RouteMapper
        // combines the two.
        aVV stop = aWQ.c(stopStore.observeEquipment(Long.valueOf(stopId)), 16);
        aVV syncCursor = stop.a(new StopEventLoader(this));
        RouteMapper mapper = new RouteMapper(this);
        aVV zip = aZk.c((Object) new aVV[]{stop, syncCursor});
        aYf zipper = new aYf<>(mapper);
        return aVV.a(new aXf(zip.d, zipper));
    }

    @Override
    public aWa<Remark> loadRemark() {
        // The remark is taken from the first stop held by StopDataHolder, not from any id.
        RouteLoadTask action = new RouteLoadTask(this);
        aWa current = aWa.a(new aYj(action));
        StopInfoMapper mapper = new StopInfoMapper(this);
        return aWa.a(new aYl(current, mapper));
    }

    @Override
    public PackageRepository2 createPackageRepository() {
        return new PackageRepository2();
    }

    @Override
    public aVV<StockRecord> loadStockRecords(List<Long> list) {
        aVV ids = aVV.a(new aXe(list));
        aVV reservations = aVV.a(new aXd(ids, new OrderLoader(this)));
        return aVV.a(new aXd(reservations, new SummaryMapper2(this)));
    }

    @Override
    public NameLookup getNameLookup() {
        return settings.getCapabilities().getNameLookup();
    }

    /**
     * The reservation must exist because it is dereferenced at once. The new record starts with
     * all counts at 0 and enabled, and its lastSeen value is returned.
     */
    @Override
    public long addStatus(long id, String statusId) {
        Reservation cursor = routeStore.getOrderStatusById(id);
        SyncCursor record = new SyncCursor()
                .setReservationId(cursor.getBookingId().longValue())
                .setUpdatedAt(cursor.getUpdatedAt())
                .setStatusId(statusId)
                .setLoadedCount(0)
                .setUnloadedCount(0)
                .setUnchangedCount(0)
                .setEnabled(true);
        return stopStore.insertEquipmentStatus(record).getLastSeen();
    }

    @Override
    public boolean supports(String value) {
        return settings.getCapabilities().supports(value);
    }
}
