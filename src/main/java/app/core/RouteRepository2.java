/*
 * Repository contract met through BaseRouteRepository. It shares most methods with RouteSource2
 * but fetches one stop by id and has no loader factory, whereas RouteSource2 fetches a list of
 * ids.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Single;

public interface RouteRepository2 {
    Observable<PickBatch> fetchStop(long id);

    long addStatus(long id, String label);

    Observable<LoadingStatusItem> loadStatus(long id);

    Single<Remark> loadRemark();

    Observable<StockRecord> loadStockRecords(List<Long> list);

    PackageRepository2 createPackageRepository();

    DataStore createDataStore();

    AbstractPackageProcessor createResetProcessor();

    boolean supports(String value);

    AbstractPackageProcessor createUpdateProcessor();

    StopStore createStopStore();

    NameLookup getNameLookup();
}
