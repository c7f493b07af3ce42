package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.core.aVV;
import app.core.aWa;

/**
 * Cache of PageItems keyed by page id; setIds must come before the first cache() call, and reset()
 * drops the cache.
 */
public interface ItemRepositoryApi {
    void setIds(List<Long> ids);

    aVV<Map<Long, PageItems>> cache();

    aVV<Reservation> getTitle();

    aVV<Reservation> loadItem(long id);

    String getTitle2();

    void setTitle2(String title);

    String getDescription();

    void setDescription(String subtitle);

    Boolean reset();

    aWa<Boolean> addItem(long id, String key);

    aWa<Boolean> addItems(long id, Collection<Long> items);

    aVV<Summary> itemsFor(long id);

    aWa<Integer> countFor(long id);

    aVV<Integer> count(String flag);
}
