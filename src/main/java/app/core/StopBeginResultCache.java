/*
 * Keeps one StopBeginResult under a fixed key through CachedDataEntry. Every method builds a new
 * entry object, so the methods share nothing but the key string. Saving wraps the result in a
 * ScalarSynchronousSingle before caching; hasResult tests getCached against null; getResult only
 * delegates to loadResult.
 */
package app.core;

public class StopBeginResultCache {

  private static final String CACHE_KEY_STOP_BEGIN_RESULT_DATA = "CACHE_KEY_STOP_BEGIN_RESULT_DATA";

  public void saveResult(StopBeginResult r) {
    new CachedDataEntry<StopBeginResult>(CACHE_KEY_STOP_BEGIN_RESULT_DATA).cacheResult(new ScalarSynchronousSingle<>(r));
  }

  public StopBeginResult loadResult() {
    return new CachedDataEntry<StopBeginResult>(CACHE_KEY_STOP_BEGIN_RESULT_DATA).get();
  }

  public boolean hasResult() {
    return new CachedDataEntry<StopBeginResult>(CACHE_KEY_STOP_BEGIN_RESULT_DATA).getCached() != null;
  }

  public void clearResult() {
    new CachedDataEntry<StopBeginResult>(CACHE_KEY_STOP_BEGIN_RESULT_DATA).remove();
  }


  /** StopDetailsPresenter2's name for loadResult. */
  public StopBeginResult getResult() {
    return loadResult();
  }
}
