package app.core;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply handlePackage. Each public entry point wraps its fetch in a task that runs
 * inside database.execute, and every fetched cursor reaches handlePackage.
 */
public abstract class AbstractPackageProcessor {

    protected final Logger log;

    protected final DataStore2.CacheApi packageRepo;

    protected final DataStore2.ChainTable orders;

    protected final DataStore2.ListStore stops;

    protected final DataStore2 database;

    public AbstractPackageProcessor(String loggerName, DataStore2 database) {
        // The logger takes the name passed by the subclass, so output shows the concrete
        // processor.
        this.log = LoggerFactory.getLogger(loggerName);
        this.database = database;
        this.orders = database.getChainTable();
        this.packageRepo = database.getCacheApi();
        this.stops = database.getListStore();
    }

    protected aVV<SyncCursor> fetchPackages(final List<Long> packageIds) {
        return aVV.a(new aXe(packageIds))
                .a(new PackageLoadMapper(this));
    }

    protected aVV<SyncCursor> fetchByBarcodes(String code, List<Long> packageIds) {
        return packageRepo.observeStatusesByCode(code, packageIds);
    }

    protected aVV<SyncCursor> fetchPackage(long packageId) {
        return aZk.c(packageRepo.loadEquipmentStatus(packageId));
    }

    /**
     * The task runs through database.post, not on the caller's stack.
     */
    protected void scheduleProcessing(long packageId) {
        database.execute(new ProcessPackageTask(this, packageId));
    }

    /**
     * Single-id form of processPackages.
     */
    public aWa<Void> processPackage(long packageId) {
        return processPackages(Collections.singletonList(packageId));
    }

    public aWa<Void> processPackages(List<Long> packages) {
        PackageBatchTask task = new PackageBatchTask(this, packages);
        return aWa.a(new aYj(task));
    }

    public aWa<Void> fetchAndHandle(long recId) {
        FetchPackageTask task = new FetchPackageTask(this, recId);
        return aWa.a(new aYj(task));
    }

    /**
     * Single-id form of processBarcodes.
     */
    public aWa<Void> processByBarcode(String code, long packageId) {
        return processBarcodes(code, Collections.singletonList(packageId));
    }

    public aWa<Void> processBarcodes(String code, List<Long> packages) {
        BarcodeBatchTask task = new BarcodeBatchTask(this, code, packages);
        return aWa.a(new aYj(task));
    }

    /**
     * Called once per fetched cursor, from inside the execute call that started the fetch.
     */
    protected abstract void handlePackage(SyncCursor cursor);
}
