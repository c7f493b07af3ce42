/*
 * Declares a service, extending ServiceMarker, whose one method returns a CacheManager.
 */
package app.core;

public interface CacheProvider extends ServiceMarker {
    CacheManager getCache();
}
