package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aWW;
import app.core.aXI;
import app.core.aXd;
import app.core.aXe;
import app.core.aXf;
import app.core.aXi;
import app.core.aXz;
import app.core.aYX;
import app.core.aYd;
import app.core.aZN;
import app.core.aZi;
import app.core.aZk;
import app.core.aZt;

/**
 * Plans one route over a fixed list of order ids. Each load method rebuilds its pipeline from
 * orderIds on every call, so results reflect the store at call time.
 */
public class OrderPlanner implements PackageCounts {
    private final DataStore2 store = StoreHolder2.Instance.getStore();
    final DataStore2.ListStore orderQuery;
    private DataStore2.ReportRepository routeCache;
    private final int routeId;
    private final List<Long> orderIds;


    public OrderPlanner(int routeId, List<Long> ids) {
        orderQuery = store.getListStore();
        routeCache = store.getReportRepository();
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // in later loads.
        this.routeId = routeId;
        this.orderIds = ids;
    }

    @Override
    public aVV<TextValue> loadTexts() {
        aVV orders = aVV.a(new aXe(orderIds));
        aVV loaded = aVV.a(new aXd(orders, new OrderLoader2(this)));
        aVV records = aVV.a(new aXd(loaded, new ItemToRecordMapper(this)));
        RecordLookup lookup = new RecordLookup(this);
        aVV merged;
        // single-value sources are flattened directly, all others are mapped and then merged
        if (records.getClass() == aZk.class) {
            merged = aZk.a(new aZi((aZk) records, lookup));
        } else {
            aVV mapped = aVV.a(new aXd(records, lookup));
            if (mapped.getClass() == aZk.class) {
                merged = aZk.a(new aZi((aZk) mapped, aZt.c.INSTANCE));
            } else {
                aXz merge = aXz.d.e;
                merged = aVV.a(new aXf(mapped.d, merge));
            }
        }
        return aVV.a(new aXd(merged, new ItemToTextMapper(this)));
    }

    @Override
    public aVV<OrderSummaryBundle> loadDetails() {
        aVV orders = aVV.a(new aXe(orderIds));
        aVV loaded = aVV.a(new aXd(orders, new OrderByIdLoader(this)));
        aVV revisions = aVV.a(new aXd(loaded, new OrderToRevisionMapper(this)));
        aYd listOperator = aYd.a.b;
        aVV revisionLists = aVV.a(new aXf(revisions.d, listOperator));
        return aVV.a(new aXd(revisionLists, new SummaryMapper4(this)));
    }

    @Override
    public DocumentWriter createWriter() {
        return new PackageFilesWriter(orderIds);
    }

    @Override
    public int getMaxItems() {
        return 35;
    }

    @Override
    public int getBatchSize() {
        return 20;
    }

    @Override
    public int getPendingCount() {
        // At most one pending unit. This calls hasPending, so it blocks the same way.
        return hasPending() ? 1 : 0;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean hasPending() {
        aVV orders = aVV.a(new aXe(orderIds));
        aVV revisions = aVV.a(new aXd(orders, new RevisionLoader(this)));
        aVV checked = aVV.a(new aWW(revisions, new IdCheckFlagMapper(this)));
        Integer initial = 0;
        aYX.c counter = aYX.b_2;
        aVV count = aVV.a(new aXi(checked, initial, counter));
        // blocks until the number of revisions with an ID check is known
        aZN blocking = new aZN<>(count);
        Integer fallback = 0;
        aVV identity = aVV.a(new aXd(blocking.d, aZt.c.INSTANCE));
        aXI single = new aXI<>(fallback);
        return ((Integer) blocking.c(aVV.a(new aXf(identity.d, single)))).intValue() > 0;
    }
}
