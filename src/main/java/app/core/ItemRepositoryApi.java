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

    // The names the status recalculation and the sync repository read the cache by: the summary
    // is getTitle's reservation, the status code and sub status the title and description, the
    // packages the cached page map and the ready flag the reset.

    default Observable<Reservation> loadSummary() {
        return getTitle();
    }

    default String getStatusCode() {
        return getTitle2();
    }

    default void setStatusCode(String code) {
        setTitle2(code);
    }

    default String getSubStatus() {
        return getDescription();
    }

    default void setSubStatus(String status) {
        setDescription(status);
    }

    default Observable<Map<Long, PageItems>> loadPackages() {
        return cache();
    }

    default Observable<Map<Long, PageItems>> loadPages() {
        return cache();
    }

    default Boolean isReady() {
        return reset();
    }
}
