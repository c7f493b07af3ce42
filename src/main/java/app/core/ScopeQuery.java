package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The photo screen's source for several items at once (RequestFactory, scope 2): one source per
 * id of the item type, as scope 1 builds it for a single id (type 2 order statuses, type 3 package
 * statuses). It lists the photos of all of them, counts them together, adds a new photo to each and
 * deletes photos by id. Any other type throws ErrorCodeException(2000).
 */
public class ScopeQuery extends PagedSourceBase {

    private final List<BulkReadable> sources = new ArrayList<>();

    public ScopeQuery(int type, long[] ids, Integer minCount, Integer maxCount) {
        super(minCount, maxCount);
        for (long id : ids) {
            switch (type) {
                case 2:
                    sources.add(new PackageQuery(id, minCount, maxCount));
                    break;
                case 3:
                    sources.add(new OrderQuery2(id, minCount, maxCount));
                    break;
                default:
                    throw new ErrorCodeException(2000).withDetail("Unknown type " + type);
            }
        }
    }

    @Override
    public Single<Integer> countItems() {
        return Single.create(new SingleFromCallable<Integer>(() -> {
            int count = 0;
            for (BulkReadable source : sources) {
                count += source.countItems().toBlocking().value().intValue();
            }
            return Integer.valueOf(count);
        }));
    }

    @Override
    public Observable<Summary> getPages() {
        return Observable.from(sources).flatMap(source -> source.getPages());
    }

    @Override
    public Single<Boolean> handleBarcode(String caption) {
        return Single.create(new SingleFromCallable<Boolean>(() -> {
            for (BulkReadable source : sources) {
                source.handleBarcode(caption).toBlocking().value();
            }
            return Boolean.TRUE;
        }));
    }

    /** The photo ids are keys of one table, so the first source deletes them for all. */
    @Override
    public Single<Boolean> hasItems(Collection<Long> ids) {
        return sources.isEmpty() ? new ScalarSynchronousSingle<>(Boolean.TRUE) : sources.get(0).hasItems(ids);
    }
}
