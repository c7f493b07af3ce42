/*
 * Serves stock and status records from the local store. getStock wraps the id in a single, reads
 * its reservation from the chain table via ItemFetcher2, and maps it with StockMapper, which also
 * reads the reservation's order. getRecords maps each cursor observed for an id through
 * RecordInfoMapper. The chain table field is package-visible because both helpers read it.
 */
package app.core;

import app.core.Observable;
import app.core.Single;
import app.core.OnSubscribeMap;
import app.core.SingleOnSubscribeMap;
import app.core.ScalarSynchronousSingle;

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
    public Single<StockRecord> getStock(final long id) {
        Long boxedId = id;
        ScalarSynchronousSingle single = new ScalarSynchronousSingle<>(boxedId);
        ItemFetcher2 fetcher = new ItemFetcher2(this);
        Single item = Single.create(new SingleOnSubscribeMap(single, fetcher));
        StockMapper mapper = new StockMapper(this);
        return Single.create(new SingleOnSubscribeMap(item, mapper));
    }

    @Override
    public Observable<LoadingStatusItem> getRecords(final long id) {
        Observable records = repo.observeStatusById(id);
        RecordInfoMapper mapper = new RecordInfoMapper(this);
        return Observable.create(new OnSubscribeMap(records, mapper));
    }

    @Override
    public NameLookup getStorage() {
        return gateway.getTertiary().getNameLookup();
    }
}
