package app.core;

/**
 * The package statuses with the given ids for a package header (AdapterFactory, scope 1): each is
 * mapped as its RowId maps it.
 */
public class PackageIdSource implements DetailMeta {
    private final long[] ids;

    public PackageIdSource(long[] ids) {
        this.ids = ids;
    }

    @Override
    public Observable<MetaModel> loadMeta() {
        return Observable.from(PrimitiveListUtils.toLongList(ids)).flatMap(id -> new RowId(id).loadMeta());
    }
}
