package app.core;

import java.util.Collection;

import app.core.aVV;
import app.core.aWQ;
import app.core.aWa;
import app.core.aXc;
import app.core.aXd;
import app.core.aZk;

@SuppressWarnings("rawtypes")
public abstract class LoadingRepositoryBase implements DataStore {

    final DataStore2 database;
    final DataStore2.CacheApi writer;
    final DataStore2.ChainTable reader;
    /**
     * Stays null until deleteBarcode sets it.
     */
    private String sourceName = null;

    private long sessionId;
    private aVV<LoadingSession> cachedSession;

    @SuppressWarnings("unchecked")
    public LoadingRepositoryBase(final DataStore2 database) {
        super();
        this.database = database;
        this.writer = database.getCacheApi();
        this.reader = database.getChainTable();
    }

    @Override
    public void deleteRecord(final long sessionId) {
        this.sessionId = sessionId;
    }

    // the session is built once and then shared by all callers
    protected aVV<LoadingSession> loadSession() {
        if (this.cachedSession == null) {
            this.cachedSession = aWQ.c(aVV.a(new aXd(aVV.a(new aXd(aZk.c(Long.valueOf(this.sessionId)),
                new StopLookup(this))), new SessionBuilder(this))), 16);
        }
        return this.cachedSession;
    }

    @Override
    public aVV<SyncCursor> listSlots() {
        return aVV.a(new aXd(this.loadSession(), new HeaderExtractor(this)));
    }

    @Override
    public aVV<LoadingDeviationItem> listHistory() {
        return aVV.a(new aXd(this.loadSession().a(new ItemsFlattener(this)), new ItemConverter(this)));
    }

    @Override
    public aVV<MediaItem> listStocks() {
        return aVV.a(new aXd(this.loadSession(), new OrderExtractor(this)));
    }

    @Override
    public aVV<Reservation> listRecords() {
        return aVV.a(new aXd(this.loadSession(), new StopExtractor(this)));
    }

    @Override
    public aVV<ItemEntry> findActivity(final String code) {
        return aVV.a(new aXd(this.loadSession(), new ItemByCodeLookup(this, code)));
    }

    @Override
    public aVV<LoadingCapacity> listContainers() {
        return aVV.a(new aXd(this.loadSession(), new ResultConverter(this)));
    }

    /**
     * Planned comes from the retry count, processed from the priority, and loaded from the sum of
     * current item levels. Removed items are not counted. Example: levels 2 and 3, priority 1 and
     * retry count 10 give loaded 5, so ItemLoader's remainder is 10 - 1 - 5 = 4.
     */
    protected LoadingCapacity computeCapacity(final LoadingSession session) {
        int loadedLevel = 0;
        for (final ItemEntry item : session.getItems()) {
            loadedLevel += item.getLevel().intValue();
        }
        final SyncCursor header = session.getHeader();
        final LoadingCapacity sum = new LoadingCapacity();
        sum.setProcessed(header.getPriority());
        sum.setPlanned(header.getRetryCount());
        sum.setLoaded(loadedLevel);
        return sum;
    }

    @Override
    public aVV<ItemEntry> findItem(final String barcode) {
        return aVV.a(new aXd(this.loadSession(), new ActivityByNameMapper(this, barcode)));
    }

    @Override
    public aVV<Void> clearAll() {
        return aVV.a(new aXc(new ClearDispatch(this)));
    }

    @Override
    public aVV<Void> flush() {
        return aVV.a(new aXc(new StartTask(this)));
    }

    public String getSourceName() {
        return this.sourceName;
    }

    @Override
    public void deleteBarcode(final String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public aWa<Boolean> updateNote(final long recordID, final String text) {
        return aVV.a(new aXd(this.loadSession(), new ActivityPredicate(this, recordID, text))).a();
    }

    @Override
    public aWa<Boolean> updateFlags(final long recordID, final Collection<Long> flagIds) {
        return aVV.a(new aXd(this.loadSession(), new StopMembershipFilter(this, recordID, flagIds))).a();
    }

    @Override
    public aVV<Summary> findStock(final long warehouseOrderStatusId) {
        return this.loadSession().a(new SlotListMapper(this, warehouseOrderStatusId));
    }

    @Override
    public aWa<Integer> countRecords() {
        return aVV.a(new aXd(this.loadSession(), new CapacityMapper(this))).a();
    }

}
