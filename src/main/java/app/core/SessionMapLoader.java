/*
 * Loads the session map by handing a SessionMapBuilder to the repository's dao and returning what
 * that submission returns. The builder reaches the repository back through this loader.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.Callable;

class SessionMapLoader implements Callable<Map<Long, Session3>> {
    final ItemRepositoryImpl repository;

    SessionMapLoader(ItemRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Map<Long, Session3> call() {
        return load();
    }

    public Map<Long, Session3> load() {
        return repository.dao.submit(new SessionMapBuilder(this));
    }
}
