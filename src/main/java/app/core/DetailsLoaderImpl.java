/*
 * Serves stop details by putting a new RpcCallTask into a Single for each request. The store and
 * three of its sub-APIs are fetched once, in the constructor, from the shared StoreHolder2
 * instance.
 */
package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

public class DetailsLoaderImpl implements DetailsLoader2 {

  final DataStore2 api;
  final DataStore2.CacheApi handlerApi;
  final DataStore2.ChainTable routeApi;
  final DataStore2.SizeRepository notifyApi;

  public DetailsLoaderImpl() {
    StoreHolder2 holder = StoreHolder2.Instance;
    this.api = holder.getStore();
    this.handlerApi = api.getCacheApi();
    this.routeApi = api.getChainTable();
    this.notifyApi = api.getSizeRepository();
  }

  @Override
  public Single<StopDetails> loadDetails(long stopId, Object... details) {
    // The task receives this loader, so it can reach the store handles held in the package-visible
    // fields.
    final RpcCallTask task = new RpcCallTask(this, stopId, details);
    return Single.create(new SingleFromCallable(task));
  }
}
