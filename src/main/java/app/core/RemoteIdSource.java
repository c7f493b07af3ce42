package app.core;

/**
 * The order statuses with the given ids for a remote header (AdapterFactory, scope 1): each is
 * mapped as its RowId maps it.
 */
public class RemoteIdSource implements RemoteSource {
    private final long[] ids;

    public RemoteIdSource(long[] ids) {
        this.ids = ids;
    }

    @Override
    public Observable<TaskData> loadSummary() {
        return Observable.from(PrimitiveListUtils.toLongList(ids)).flatMap(id -> new RowId(id).loadSummary());
    }
}
