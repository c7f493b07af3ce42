package app.core;

/**
 * The loading equipment store of the online route repositories and LoadingFactory: as
 * LoadingRepository, but a code not yet in the session is added with the level still open in
 * the plan (ItemLoader: planned less processed and loaded).
 */
public class SearchableActionSource extends LoadingRepositoryBase {

    public SearchableActionSource(final DataStore2 database) {
        super(database);
    }

    @Override
    public Observable<ItemEntry> findBarcode(final String code) {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new ItemLoader(this, code)));
    }
}
