/*
 * Binds to the shared data store and its task store at construction and offers a lazily run
 * MatchCounts Single and a blocking active-item count.
 */
package app.core;

public class MatchRepository {
    final DataStore2 database;
    final DataStore2.TaskStore matchQuery;

    public MatchRepository() {
        database = StoreHolder2.Instance.getStore();
        matchQuery = database.getTaskStore();
    }

    public Single <MatchCounts> observeMatchCounts() {
        SingleFromCallable provider = new SingleFromCallable(new MatchCountTask(MatchRepository.this));
        return Single.create(provider);
    }

    public int getMatchCount() {
        // Any exception from the count is caught and reported as 0.
        try {
            return database.<Integer>execute(new ActiveCountTask(MatchRepository.this)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
