/*
 * Typed Func1 that converts each Settings2 to a SyncCursor through EntityMapper, used by
 * QueryMappers.querySyncCursors.
 */
package app.core;

final class PhotoEntityMapper implements Func1<Settings2, SyncCursor> {
    @Override
    public final SyncCursor call(Settings2 in) {
        return EntityMapper.toSyncCursor(in);
    }
}
