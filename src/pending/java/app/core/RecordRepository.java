package app.core;

import app.core.aVV;
import app.core.aWa;
import app.core.aXd;
import app.core.aYl;
import app.core.aZn;

/**
 * Reads stock and status records. tx and repo are taken from db once, at construction.
 */
public class RecordRepository implements RecordApi {

    private final DataStore2 db;
    private final ServiceApi gateway;
    final DataStore2.ChainTable tx;
    private final DataStore2.CacheApi repo;

    public RecordRepository(final DataStore2 db, final ServiceApi gateway) {
        this.db = db;
        this.gateway = gateway;
        this.tx = db.getChainTable();
        this.repo = db.getCacheApi();
    }

    @Override
    public aWa<StockRecord> getStock(final long id) {
        Long boxedId = id;
        aZn single = new aZn<>(boxedId);
        ItemFetcher2 fetcher = new ItemFetcher2(this);
        // Fetches the item by id, then maps it together with its order into a StockRecord.
        aWa item = aWa.a(new aYl(single, fetcher));
        StockMapper mapper = new StockMapper(this);
        return aWa.a(new aYl(item, mapper));
    }

    @Override
    public aVV<LoadingStatusItem> getRecords(final long id) {
        // Every cursor stored under the id becomes one status item.
        aVV records = repo.observeEquipment(id);
        RecordInfoMapper mapper = new RecordInfoMapper(this);
        return aVV.a(new aXd(records, mapper));
    }

    @Override
    public NameLookup getStorage() {
        // The lookup comes from the gateway, not from the local database.
        return gateway.getTertiary().getLookup();
    }
}
