/*
 * Implements DetailQuery on the shared store from StoreHolder2, fetching its task and list stores
 * once at construction. Each load wraps a task in SingleFromCallable, so the store work runs when
 * the Single is subscribed. The task's result or exception becomes the Single's outcome.
 */
package app.core;

import java.util.List;

public class DetailQueryService implements DetailQuery {

    final DataStore2 database;
    final DataStore2.TaskStore itemDao;
    final DataStore2.ListStore pageDao;

    public DetailQueryService() {
        database = StoreHolder2.Instance.getStore();
        itemDao = database.getTaskStore();
        pageDao = database.getListStore();
    }

    @Override
    public PageService newItemBuilder() {
        return new PageService();
    }

    @Override
    public Single<DetailBuilder> loadDetails(List<Long> ids, Object... includes) {
        DetailTask callable = new DetailTask(this, ids);
        return Single.create(new SingleFromCallable(callable));
    }

    @Override
    public Single<StatsBuilder2> loadStats(List<Long> ids) {
        StatsQueryTask task = new StatsQueryTask(this, ids);
        return Single.create(new SingleFromCallable(task));

    }
}
