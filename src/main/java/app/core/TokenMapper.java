/*
 * Typed Func1 that converts each Hint to a Track through EntityMapper.
 */
package app.core;

final class TokenMapper implements Func1<Hint, Track> {
    @Override
    public final Track call(Hint in) {
        return EntityMapper.toTrack(in);
    }
}
