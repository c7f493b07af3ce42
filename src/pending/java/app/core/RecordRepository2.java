/*
 * Implements DataApi on top of a store whose query objects are fetched once in the constructor.
 * loadOrder and queryPages make no query themselves; they hand a LoadTask or SyncContext, holding
 * this repository and the id, to a wrapper. countItems and countPages read a record's timestamp
 * through the chain table and use -1 for any missing step.
 */
package app.core;

/**
 * Reads records through the store from StoreHolder2.Instance. Each query object is fetched once
 * in the constructor and then shared by every call.
 */
public class RecordRepository2 implements DataApi {

    final DataStore2 database;
    final DataStore2.TaskStore itemDao;
    private final DataStore2.ChainTable recordDao;
    private final DataStore2.LoadCounter linkDao;
    final DataStore2.ListStore pageDao;

    public RecordRepository2() {
        database = StoreHolder2.Instance.getStore();
        itemDao = database.getTaskStore();
        pageDao = database.getListStore();
        recordDao = database.getChainTable();
        linkDao = database.getLoadCounter();
    }

    @Override
    public Single<OrderInfo2> loadOrder(final long id) {
        LoadTask callable = new LoadTask(this, id);
        // No store query happens here; the LoadTask is passed to SingleFromCallable as its
        // callable.
        return Single.a(new SingleFromCallable(callable));
    }

    @Override
    public Observable<PageBuilder> queryPages(final long id, Object... includes) {
        return Observable.a(new SyncContext(this, id, includes));
    }

    @Override
    public long countItems(Long itemId) {
        // -1 is returned for a null id, a missing link or a missing record, so the result alone
        // does not show which step failed.
        if (itemId != null) {
            Passenger link = this.linkDao.loadPackage(itemId.longValue());
            if (link != null) {
                // The link's loyalty points value is used as the record id, e.g. itemId 7 gives a
                // link with loyaltyPoints 42, then getOrder(42).
                MediaItem mediaItem = this.recordDao.getOrder(link.getLoyaltyPoints());
                return mediaItem != null ? mediaItem.getTimestamp() : -1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public long countPages(Long recordId) {
        if (recordId != null) {
            // Same lookup as the second step of countItems, but keyed directly by the given record
            // id.
            MediaItem seat = this.recordDao.getOrder(recordId.longValue());
            if (seat != null) {
                return seat.getTimestamp();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public PageListService getPageListService() {
        // Each of the three service getters builds a new instance per call; none is cached in a
        // field.
        return new PageListService();
    }

    @Override
    public PackageService getPackageService() {
        return new PackageService();
    }

    @Override
    public PageService getPageService() {
        return new PageService();
    }
}
