/*
 * Creates one CacheManager lazily per provider instance, and finds the registered CacheProvider
 * through PluginRegistry.
 */
package app.core;

public class CacheProviderImpl implements CacheProvider {
    private CacheManager cache;

    public static CacheProvider getInstance() {
        return PluginRegistry.INSTANCE.getPlugin(CacheProvider.class);
    }

    @Override
    public CacheManager getCache() {
        if (cache == null)
            cache = new CacheManager();
        return cache;
    }
}
