/*
 * Collects everything imported for one order in memory and writes it out on flush. The
 * repositories are fetched once, when the session is built. The add methods only append to lists,
 * and the setters replace single values. flush inserts the order first, then stamps each collected
 * record with the order's row id before inserting it into its repository.
 */
package app.core;

import app.core.DataStore2.TaskStore;
import app.core.DataStore2.ChainTable;
import app.core.DataStore2.ReportRepository;
import app.core.DataStore2.TransferRepository;
import app.core.DataStore2.UserRepository;
import app.core.DataStore2.DraftRepository;
import app.core.DataStore2.SizeRepositoryBase;
import app.core.DataStore2.SignatureRepository;
import app.core.DataStore2.SizeRepository;
import app.core.DataStore2.EventRepository2;
import app.core.DataStore2.LoadCounter;
import app.core.DataStore2.CacheApi;
import app.core.DataStore2.PhotoRepository;
import java.util.ArrayList;
import java.util.List;

public class OrderSession {
    /**
     * Store lookups run as field initializers at construction, so StoreHolder2 must already hold a
     * store before any OrderSession is created.
     */
    private final DataStore2 repositories = StoreHolder2.Instance.getStore();
    private TaskStore orderStore = repositories.getTaskStore();
    private final ChainTable textStore = repositories.getChainTable();
    private final ReportRepository flowStore = repositories.getReportRepository();
    private final TransferRepository positionStore = repositories.getTransferRepository();
    private final UserRepository columnStore = repositories.getUserRepository();
    private final DraftRepository stagedStore = repositories.getDraftRepository();
    private final SizeRepositoryBase adjustmentStore = repositories.getSizeRepositoryBase();
    private final SignatureRepository fieldStore = repositories.getSignatureRepository();
    private final SizeRepository itemStore = repositories.getSizeRepository();
    private final EventRepository2 totalStore = repositories.getEventRepository2();
    private final LoadCounter tokenStore = repositories.getLoadCounter();
    private final CacheApi paymentStore = repositories.getCacheApi();
    private final PhotoRepository gpsStore = repositories.getPhotoRepository();
    private final List<Passenger> columns = new ArrayList<>();
    private final List<Track> texts = new ArrayList<>();
    private final List<Itinerary> positions = new ArrayList<>();
    private final List<UsageRecord> payments = new ArrayList<>();
    private final List<VehicleProfile> items = new ArrayList<>();
    private final List<JournalEntry> payers = new ArrayList<>();
    private final List<Playlist> adjustments = new ArrayList<>();
    private final List<Session5> statuses = new ArrayList<>();
    private final List<Receipt> flows = new ArrayList<>();
    private final List<DetailsBuilder> gpsPositions = new ArrayList<>();
    private Stop header;
    private MediaItem order;
    private DeviceInfo3 pickupInfo;
    private MeasurementSpec totals;
    private boolean changed;

    public DeviceInfo3 getPickupInfo() {
        return pickupInfo;
    }

    public OrderSession setPickupInfo(DeviceInfo3 pickupInfo) {
        this.pickupInfo = pickupInfo;
        return this;
    }

    public MediaItem getOrder() {
        return order;
    }

    public OrderSession setOrder(MediaItem order) {
        this.order = order;
        return this;
    }

    public MeasurementSpec getTotals() {
        return totals;
    }

    public OrderSession setTotals(MeasurementSpec totals) {
        this.totals = totals;
        return this;
    }

    public boolean isChanged() {
        return changed;
    }

    public OrderSession setChanged(boolean changed) {
        this.changed = changed;
        return this;
    }

    public void addPayment(UsageRecord ladder) {
        payments.add(ladder);
    }

    /**
     * Returns the live list, so anything a caller adds to it is written by flush.
     */
    public List<UsageRecord> getPayments() {
        return payments;
    }

    public void addColumn(Passenger column) {
        columns.add(column);
    }

    public void addPosition(Itinerary position) {
        positions.add(position);
    }

    public void addAdjustment(Playlist adjustment) {
        adjustments.add(adjustment);
    }

    public void addText(Track text) {
        texts.add(text);
    }

    public List<Track> getTexts() {
        return texts;
    }

    public void addStatus(Session5 status) {
        statuses.add(status);
    }

    public void addFlow(Receipt flow) {
        flows.add(flow);
    }

    public OrderSession setHeader(Stop header) {
        this.header = header;
        return this;
    }

    public void addItem(VehicleProfile item) {
        items.add(item);
    }

    public void addPayer(JournalEntry payer) {
        payers.add(payer);
    }

    public List<Passenger> getColumns() {
        return columns;
    }

    /**
     * Lets one session be reused for another order. pickupInfo and the changed flag survive the
     * reset.
     */
    public void reset() {
        header = null;
        order = null;
        totals = null;
        columns.clear();
        texts.clear();
        positions.clear();
        payments.clear();
        items.clear();
        payers.clear();
        adjustments.clear();
        statuses.clear();
        flows.clear();
        gpsPositions.clear();
    }

    /**
     * Requires header and order to be set, since the order's timestamp is the header id. The order
     * is inserted first because every later record reads order.getRowId() after that insert. For
     * example, row id 42 is written into each child record below.
     */
    public void flush() {
        this.order.setTimestamp(this.header.getId().longValue());
        this.textStore.insert(this.order);
        // Totals are optional; when present, their timeout field carries the order row id.
        if (totals != null) {
            this.totals.setTimeout(this.order.getRowId().longValue());
            this.totalStore.insert(this.totals);
        }
        // Each child kind receives the row id through its own setter: visits for items, loyalty
        // points for columns, duration for payments, updatedAt for positions, expiresAt for
        // adjustments and statuses, sequence for texts, parentId for GPS positions and createdAt
        // for flows.
        for (VehicleProfile mediaPart : this.items) {
            mediaPart.setVisits(this.order.getRowId().longValue());
            this.itemStore.insert(mediaPart);
        }
        for (Passenger transferSign : this.columns) {
            transferSign.setLoyaltyPoints(this.order.getRowId().longValue());
            this.tokenStore.insert(transferSign);
        }
        for (UsageRecord mediaPayment : this.payments) {
            mediaPayment.setDurationMs(this.order.getRowId().longValue());
            this.paymentStore.insert(mediaPayment);
        }
        for (Itinerary transferPosition : this.positions) {
            transferPosition.setUpdatedAt(this.order.getRowId().longValue());
            this.fieldStore.insert(transferPosition);
        }
        for (Playlist transferAdjustment : this.adjustments) {
            transferAdjustment.setExpiresAt(this.order.getRowId().longValue());
            this.adjustmentStore.insert(transferAdjustment);
        }
        for (Track text : this.texts) {
            text.setSequence(this.order.getRowId().longValue());
            this.stagedStore.insert(text);
        }
        for (DetailsBuilder gpsPosition : this.gpsPositions) {
            gpsPosition.setParentId(this.order.getRowId().longValue());
            this.gpsStore.insert(gpsPosition);
        }
        for (JournalEntry stopPayer : this.payers) {
            // Payers are keyed by the header's stop id, not by the order row id.
            stopPayer.setSequence(this.header.getId().longValue());
            this.columnStore.insert(stopPayer);
        }
        for (Session5 dtaAttribut : this.statuses) {
            dtaAttribut.setExpiresAt(this.order.getRowId().longValue());
            this.positionStore.insert(dtaAttribut);
        }
        for (Receipt routeFahrtenzettel : this.flows) {
            routeFahrtenzettel.setCreatedAt(this.order.getRowId().longValue());
            this.flowStore.insert(routeFahrtenzettel);
        }
    }

    public void addGpsPosition(DetailsBuilder gpsPosition) {
        gpsPositions.add(gpsPosition);
    }
}
