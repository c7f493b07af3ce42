package app.core;

/**
 * The stored order statuses with the given ids for a local header (AdapterFactory, scope 1), mapped
 * as the current key holder's reservations are (title and subtitle from street and zip code).
 */
public class LocalIdSource implements LocalSource {
    private final long[] ids;

    public LocalIdSource(long[] ids) {
        this.ids = ids;
    }

    @Override
    public Observable<TaskData> loadDetail() {
        return Observable.from(PrimitiveListUtils.toLongList(ids)).flatMap(id -> new RowId(id).loadSummary());
    }
}
