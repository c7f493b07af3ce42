/*
 * Returns the session's item entry for a fixed name, creating one from the session header and the
 * store's capacity figures when none exists; the result always passes through putItem.
 */
package app.core;

import app.core.Func1;

class ActivityResolver implements Func1<LoadingSession, ItemEntry> {
    final LoadingRepository store;
    final String name;

    ActivityResolver(LoadingRepository store, String name) {
        this.store = store;
        this.name = name;
    }

    @Override
    public ItemEntry call(LoadingSession session) {
        ItemEntry deviation = session.getItem(name);
        if (deviation == null) {
            SyncCursor header = session.getHeader();
            LoadingCapacity capacity = store.computeCapacity(session);
            deviation = new ItemEntry();
            deviation.setLabel(name);
            deviation.setDescription("");
            deviation.setCount(header.getLastSeen());
            deviation.setLimit(header.getSequence());
            // Level is processed minus planned minus loaded: 10 - 4 - 3 gives 3, while 5 - 4 - 3
            // gives -2, which the next line raises to 1; a result of 0 stays 0.
            int level = capacity.getProcessed() - capacity.getPlanned() - capacity.getLoaded();
            deviation.setLevel(level < 0 ? 1 : level);
        }
        return session.putItem(deviation);
    }
}
