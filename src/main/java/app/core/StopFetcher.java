/*
 * Fetches items as deferred Observables and pairs each MediaItem with its draft records. The two
 * fetch methods differ only in the task they defer, ListLoadTask or BatchLoader, and each task
 * gets this fetcher, the ids and the tracking flag. The store handles that subclasses can reach
 * are fetched once, in the constructor, from the shared StoreHolder2 instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OnSubscribeDefer;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class StopFetcher implements ItemSource3 {

  protected final DataStore2 api;
  protected final DataStore2.ChainTable dataApi;
  protected final DataStore2.DraftRepository stopRepository;

  public StopFetcher() {
      StoreHolder2 holder = StoreHolder2.Instance;
      this.api = holder.getStore();
      this.dataApi = api.getChainTable();
      this.stopRepository = api.getDraftRepository();
  }

  @Override
  public Observable<ItemResult> fetchItemsOrCache(List<Long> itemIds, boolean trackChanges) {
    return Observable.create(new OnSubscribeDefer(new ListLoadTask(this, itemIds, trackChanges)));
  }

  @Override
  public Observable<ItemResult> fetchItems(List<Long> itemIds, boolean trackChanges) {
    return Observable.create(new OnSubscribeDefer(new BatchLoader(this, itemIds, trackChanges)));
  }

  /**
   * Synchronous: for each item it builds a stream from the draft repository's page query for the
   * item's row id, collects it into a list and waits for one list. Results keep the input order,
   * one ItemResult per item, and an empty input gives an empty list.
   */
  protected List<ItemResult> buildStopDetails(List<MediaItem> items) {
    List<ItemResult> details = new ArrayList<>();

    for (MediaItem item : items) {
      Observable stream = Observable.create(
        new OnSubscribeLift(stopRepository.queryPage(item.getRowId()).onSubscribe, OperatorToObservableList.Holder.INSTANCE));

      // A list rejected by NonEmptyFilter never reaches the single-value step below, which is
      // given a new empty ArrayList as its default.
      stream = Observable.create(new OnSubscribeFilter(stream, new NonEmptyFilter(this)));

      BlockingObservable cachedStream = new BlockingObservable<>(stream);
      Observable flatStream = Observable.create(
        new OnSubscribeMap(cachedStream.o, UtilityFunctions.Identity.INSTANCE));

      flatStream = Observable.create(new OnSubscribeLift(flatStream.onSubscribe, new OperatorSingle<>(new ArrayList())));
      // The list obtained here becomes the item's details in the ItemResult.
      List records = (List)cachedStream.blockForSingle(flatStream);
      ItemResult detail = new ItemResult().setItem(item).setDetails(records);
      details.add(detail);
    }

    return details;
  }
}
