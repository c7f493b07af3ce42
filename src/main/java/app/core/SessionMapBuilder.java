/*
 * Builds the session map from the repository's id list. Each id whose package status record loads
 * gets a new Session3, which does its own loads on construction. Ids with no record are left out,
 * so the map can hold fewer entries than the list.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class SessionMapBuilder implements Callable<Map<Long, Session3>> {
    final SessionMapLoader loader;

    SessionMapBuilder(SessionMapLoader loader) {
        this.loader = loader;
    }

    @Override
    public Map<Long, Session3> call() {
        return build();
    }

    public Map<Long, Session3> build() {
        Map<Long, Session3> map = new HashMap<>(loader.repository.ids.size());

        for (Long id: loader.repository.ids) {
            Subscription3 record = loader.repository.dbQuery.loadPackageStatus(id);
            if (record != null)
                map.put(id,  new Session3(record));
        }

        return map;
    }
}
