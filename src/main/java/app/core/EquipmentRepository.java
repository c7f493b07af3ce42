package app.core;

import java.util.List;

/**
 * The route repository of the DM closure (LoadingClosureActivity, LoadingEquipmentPresenter6):
 * DefaultRouteRepository's parts under the names the closure presenter reads them by.
 */
public class EquipmentRepository extends DefaultRouteRepository {

    public EquipmentRepository(DataStore2 session, ServiceApi api) {
        super(session, api);
    }

    DataStore getStore() {
        return createDataStore();
    }

    /** Adds a loading equipment status for the scanned or searched code to the order status. */
    long createSearchItem(long orderStatusId, String code) {
        return addStatus(orderStatusId, code);
    }

    /** Adds a loading equipment status for a scanned DM position's equipment (its article). */
    long saveEquipment(long orderStatusId, LoadingEquipmentData position) {
        return addStatus(orderStatusId, position.getArticleName());
    }

    Loader getLoader() {
        return createLoader();
    }

    Single<Remark> getRemark() {
        return loadRemark();
    }

    Observable<StockRecord> loadItems(List<Long> ids) {
        return loadStockRecords(ids);
    }

    Observable<PickBatch> getStops(List<Long> ids) {
        return fetchStops(ids);
    }

    NameLookup getStopSource() {
        return getNameLookup();
    }

    boolean isValidCode(String code) {
        return supports(code);
    }
}
