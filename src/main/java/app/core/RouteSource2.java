/*
 * Repository contract implemented by BaseRouteRepo. It offers reactive reads of summaries for
 * several stop ids, status items, remarks and stock records, plus factories for loaders,
 * processors and stores, and the name lookup.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Single;

public interface RouteSource2 {
    Loader createLoader();

    Observable<PickBatch> fetchStops(List<Long> list);

    Observable<LoadingStatusItem> loadStatus(long id);

    Single<Remark> loadRemark();

    Observable<StockRecord> loadStockRecords(List<Long> list);

    PackageRepository2 createPackageRepository();

    DataStore createDataStore();

    AbstractPackageProcessor createResetProcessor();

    AbstractPackageProcessor createUpdateProcessor();

    long addStatus(long id, String label);

    boolean supports(String value);

    StopStore createStopStore();

    NameLookup getNameLookup();
}
