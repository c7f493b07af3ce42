package app.core;

/**
 * Adapts EntityMapper.toSyncCursor for the streams of QueryMappers.querySyncCursors.
 */
final class PhotoEntityMapper implements Mapper<Settings2, SyncCursor> {
    @Override
    public final SyncCursor map(Settings2 in) {
        return EntityMapper.toSyncCursor(in);
    }
}
