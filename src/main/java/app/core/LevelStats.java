/*
 * Computes a level for one page id: loadLevel wraps a LevelTask in a Single, and the task reads
 * counts from the store captured at construction.
 */
package app.core;

public class LevelStats {
    private final DataStore2 session;
    final DataStore2.ListStore pageTable;

    public LevelStats() {
        this.session = StoreHolder2.Instance.getStore();
        pageTable = session.getListStore();
    }

    public Single<Level2> loadLevel(int pageId) {
        return Single.create(new SingleFromCallable<Level2>(new LevelTask(this, pageId)));
    }

    /**
     * Inner class, so each instance is created through an owning LevelStats, as LevelTask does
     * with owner.new.
     */
    public class Level2 {
        private int value;

        public int getValue() {
            return value;
        }
        public Level2 setValue(int value) {
            this.value = value;
            return this;
        }
    }
}
