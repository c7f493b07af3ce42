package app.core;

/**
 * Adapts EntityMapper.toPageEntity for the streams of QueryMappers.queryHints.
 */
final class HintMapper implements Func1<Hint, PageEntity> {
    @Override
    public final PageEntity call(Hint in) {
        return EntityMapper.toPageEntity(in);
    }
}
