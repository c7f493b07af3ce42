package app.core;

import java.util.ArrayList;

import app.core.aVV;
import app.core.aWC;
import app.core.aXN;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aYf;
import app.core.aZk;

@SuppressWarnings("rawtypes")
public abstract class LoadingOperations {

    protected final DataStore2 database;
    protected final ServiceApi headerStore;
    protected final DataStore repository;

    public LoadingOperations(final DataStore2 database, final ServiceApi headerStore, final DataStore repository) {
        super();
        this.database = database;
        this.headerStore = headerStore;
        this.repository = repository;
    }

    public abstract Loader createLoader();

    // combines header, capacity and the list of deviation items (empty if there are none) into status items
    public aVV<LoadingStatusItem> loadStatusItems() {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        final aVV<LoadingCapacity> capacities = this.repository.listContainers();
        final aVV items = this.repository.listHistory();
        final aYd collect = aYd.a.b;
        final aVV itemLists = aVV.a(new aXf(items.d, collect));
        final aZk emptyList = aZk.c(new ArrayList());
        final aXN fallback = new aXN<>(emptyList);
        final aVV nonEmptyItemLists = aVV.a(new aXf(itemLists.d, fallback));

        final StatusBuilder combiner = new StatusBuilder(this);
        final aVV sources = aZk.c((Object) new aVV[]{headers, capacities, nonEmptyItemLists});
        final aYf combine = new aYf<>(combiner);
        return aVV.a(new aXf(sources.d, combine));
    }

    public aVV<StockRecord> loadSummary() {
        final aVV<Reservation> orders = this.repository.listRecords();
        return aVV.a(new aXd(orders, new SummaryMapper3(this)));
    }

    public aVV<LoadingStatusItem> incrementIndex() {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        // Raises the header priority by one, then reloads all status items.
        return aVV.a(new aXd(headers, new IndexIncrementer(this))).a(new IndexIncrementReloader(this));
    }

    public aVV<LoadingStatusItem> incrementCount() {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        // Raises the header retry count by one, then reloads all status items.
        return aVV.a(new aXd(headers, new StatusCountIncrementer(this))).a(new CountIncrementReloader(this));
    }

    public aVV<LoadingStatusItem> decrementIndex() {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        // Lowers the priority by one. There is no lower bound, so 0 becomes -1.
        return aVV.a(new aXd(headers, new IndexDecrementer(this))).a(new IndexDecrementReloader(this));
    }

    public aVV<LoadingStatusItem> decrementCount() {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        // Lowers the retry count by one. There is no lower bound, so 0 becomes -1.
        return aVV.a(new aXd(headers, new StatusCountDecrementer(this))).a(new CountDecrementReloader(this));
    }

    public aVV<LoadingStatusItem> setIndex(final int index) {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        // Sets the priority to index as given. No range check is made, so negative values are
        // kept.
        return aVV.a(new aXd(headers, new IndexSetter(this, index))).a(new InitialStatusLoader(this));
    }

    public aVV<LoadingStatusItem> setCount(final int count) {
        final aVV<SyncCursor> headers = this.repository.listSlots();
        // Sets the retry count to count as given. No range check is made.
        return aVV.a(new aXd(headers, new CountSetter(this, count))).a(new IndexSetReloader(this));
    }

    // # operations on an item
    public aVV<LoadingDeviationItem> removeItem(final String barcode) {
        // Resolved through findBarcode, which goes by a different lookup than findItem.
        final aVV<ItemEntry> items = this.repository.findBarcode(barcode);
        return aVV.a(new aXd(items, this.statusMapper()));
    }

    public aVV<LoadingDeviationItem> getItem(final String code) {
        final aVV<ItemEntry> items = this.repository.findActivity(code);
        return aVV.a(new aXd(items, this.statusMapper()));
    }

    public aVV<LoadingDeviationItem> increaseItemCount(final String barcode) {
        final aVV<ItemEntry> items = this.repository.findItem(barcode);
        // Adds one to the item level. The returned deviation item carries the new level as its
        // count.
        final aVV modifiedItems = aVV.a(new aXd(items, new ItemCountIncrementer(this)));
        return aVV.a(new aXd(modifiedItems, this.statusMapper()));
    }

    public aVV<LoadingDeviationItem> decreaseItemCount(final String barcode) {
        final aVV<ItemEntry> items = this.repository.findItem(barcode);
        // Subtracts one from the item level with no floor, then maps the item.
        final aVV modifiedItems = aVV.a(new aXd(items, new ItemCountDecrementer(this)));
        return aVV.a(new aXd(modifiedItems, this.statusMapper()));
    }

    public aVV<LoadingDeviationItem> setItemRemark(final String barcode, final String remark) {
        final aVV<ItemEntry> items = this.repository.findItem(barcode);
        // Replaces the item description. The remark shows up as the deviation item's remark.
        final aVV modifiedItems = aVV.a(new aXd(items, new RemarkSetter(this, remark)));
        return aVV.a(new aXd(modifiedItems, this.statusMapper()));
    }

    private aWC<ItemEntry, LoadingDeviationItem> statusMapper() {
        // Maps level to count, label to status and description to remark.
        return new DeviationMapper(this);
    }

}
