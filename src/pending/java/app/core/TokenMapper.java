package app.core;

/**
 * Adapts EntityMapper.toTrack for the streams of QueryMappers.queryTracks.
 */
final class TokenMapper implements Func1<Token, Track> {
    @Override
    public final Track map(Token in) {
        return EntityMapper.toTrack(in);
    }
}
