package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.aVV;
import app.core.aWW;
import app.core.aWZ;
import app.core.aXI;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;

/**
 * The two fetch methods differ only in the task used: ListLoadTask or BatchLoader.
 */
public class StopFetcher implements ItemSource3 {

  protected final DataStore2 api;
  protected final DataStore2.ChainTable dataApi;
  protected final DataStore2.PageQuery stopRepository;

  public StopFetcher() {
      StoreHolder2 holder = StoreHolder2.Instance;
      this.api = holder.getStore();
      this.dataApi = api.getChainTable();
      this.stopRepository = api.getPageQuery();
  }

  @Override
  public aVV<ItemResult> fetchItemsOrCache(List<Long> itemIds, boolean trackChanges) {
    return aVV.a(new aWZ(new ListLoadTask(this, itemIds, trackChanges)));
  }

  @Override
  public aVV<ItemResult> fetchItems(List<Long> itemIds, boolean trackChanges) {
    return aVV.a(new aWZ(new BatchLoader(this, itemIds, trackChanges)));
  }

  /**
   * Yields one ItemResult per item, in input order. Each item's page is queried by row id and
   * passed through NonEmptyFilter before becoming its details.
   */
  protected List<ItemResult> buildStopDetails(List<MediaItem> items) {
    List<ItemResult> details = new ArrayList<>();

    for (MediaItem item : items) {
      aVV stream = aVV.a(
        new aXf(stopRepository.queryPage(item.getRowId()).d, aYd.a.b));

      stream = aVV.a(new aWW(stream, new NonEmptyFilter(this)));

      aZN cachedStream = new aZN<>(stream);
      aVV flatStream = aVV.a(
        new aXd(cachedStream.d, aZt.c.INSTANCE));

      flatStream = aVV.a(new aXf(flatStream.d, new aXI<>(new ArrayList())));
      List records = (List)cachedStream.c(flatStream);
      ItemResult detail = new ItemResult().setItem(item).setDetails(records);
      details.add(detail);
    }

    return details;
  }
}
