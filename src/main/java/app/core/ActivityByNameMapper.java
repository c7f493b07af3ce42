/*
 * Maps a loading session to the item entry stored under the name fixed at construction; call
 * simply delegates to findByName, which returns what session.getItem gives.
 */
package app.core;

import app.core.Func1;

class ActivityByNameMapper implements Func1<LoadingSession, ItemEntry> {
    final LoadingRepositoryBase owner;
    final String name;

    ActivityByNameMapper(LoadingRepositoryBase owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public ItemEntry call(final LoadingSession session) {
        return findByName(session);
    }

    public ItemEntry findByName(final LoadingSession session) {
        return session.getItem(name);
    }
}
