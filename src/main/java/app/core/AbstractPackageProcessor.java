/*
 * Runs package records through a subclass hook: each public method wraps a task in a Single, and
 * when that Single is subscribed the task runs through database.execute, subscribes to a
 * SyncCursor stream from packageRepo and passes each cursor to handlePackage. The store views are
 * taken from the database once in the constructor, and the task classes read them through their
 * handler field. scheduleProcessing queues a ProcessPackageTask on the same database for follow-up
 * work on one id.
 */
package app.core;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPackageProcessor {

    protected final Logger log;

    protected final DataStore2.CacheApi packageRepo;

    protected final DataStore2.ChainTable orders;

    protected final DataStore2.ListStore stops;

    protected final DataStore2 database;

    public AbstractPackageProcessor(String loggerName, DataStore2 database) {
        this.log = LoggerFactory.getLogger(loggerName);
        this.database = database;
        this.orders = database.getChainTable();
        this.packageRepo = database.getCacheApi();
        this.stops = database.getListStore();
    }

    /**
     * flatMap merges the per-id streams from PackageLoadMapper, so cursors need not arrive in
     * packageIds order.
     */
    protected Observable<SyncCursor> fetchPackages(final List<Long> packageIds) {
        return Observable.create(new OnSubscribeFromIterable(packageIds))
                .flatMap(new PackageLoadMapper(this));
    }

    protected Observable<SyncCursor> fetchByBarcodes(String code, List<Long> packageIds) {
        return packageRepo.observeStatusesByCode(code, packageIds);
    }

    protected Observable<SyncCursor> fetchPackage(long packageId) {
        // loadEquipmentStatus runs right here, when this method is called, not when the result is
        // subscribed; the Observable only carries that one loaded value.
        return ScalarSynchronousObservable.create(packageRepo.loadEquipmentStatus(packageId));
    }

    protected void scheduleProcessing(long packageId) {
        database.execute(new ProcessPackageTask(this, packageId));
    }

    public Single<Void> processPackage(long packageId) {
        return processPackages(Collections.singletonList(packageId));
    }

    public Single<Void> processPackages(List<Long> packages) {
        PackageBatchTask task = new PackageBatchTask(this, packages);
        return Single.create(new SingleFromCallable(task));
    }

    public Single<Void> fetchAndHandle(long recId) {
        FetchPackageTask task = new FetchPackageTask(this, recId);
        return Single.create(new SingleFromCallable(task));
    }

    public Single<Void> processByBarcode(String code, long packageId) {
        return processBarcodes(code, Collections.singletonList(packageId));
    }

    public Single<Void> processBarcodes(String code, List<Long> packages) {
        BarcodeBatchTask task = new BarcodeBatchTask(this, code, packages);
        return Single.create(new SingleFromCallable(task));
    }

    protected abstract void handlePackage(SyncCursor cursor);
}
