package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.core.Observable;
import app.core.Single;

/**
 * Cache of PageItems keyed by page id; setIds must come before the first cache() call, and reset()
 * drops the cache.
 */
public interface ItemRepositoryApi {
    void setIds(List<Long> ids);

    Observable<Map<Long, PageItems>> cache();

    Observable<Reservation> getTitle();

    Observable<Reservation> loadItem(long id);

    String getTitle2();

    void setTitle2(String title);

    String getDescription();

    void setDescription(String subtitle);

    Boolean reset();

    Single<Boolean> addItem(long id, String key);

    Single<Boolean> addItems(long id, Collection<Long> items);

    Observable<Summary> itemsFor(long id);

    Single<Integer> countFor(long id);

    Observable<Integer> count(String flag);
}
