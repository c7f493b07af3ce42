/*
 * Contract for streaming item results for a list of ids, with two variants that take the same ids
 * and flag.
 */
package app.core;

import java.util.List;

public interface ItemSource3 {

    Observable<ItemResult> fetchItems(List<Long> items, boolean oneWay);

    Observable<ItemResult> fetchItemsOrCache(List<Long> items, boolean oneWay);
}
