/*
 * Map function for SearchResultTask that wraps each order in an ItemGroup. It attaches the order's
 * usage tallies, grouped by label, from a new GroupingIndex over the search service's store.
 */
package app.core;

import java.util.Map;

class GroupBuilder implements Func1 {

    final SearchResultTask parent;

    GroupBuilder(SearchResultTask searchResultTask) {
        parent = searchResultTask;
    }

    @Override
    public Object call(Object value) {
        return buildGroup((MediaItem) value);
    }

    public SearchResult.ItemGroup buildGroup(MediaItem item) {
        SearchResult.ItemGroup group = new SearchResult.ItemGroup();
        group.item = item;
        // loadGrouped blocks until this item's rows are read, so each mapped order costs one
        // blocking query.
        Map<String, CountedIds> counts = new GroupingIndex(parent.parent.owner.client).loadGrouped(item.getRowId());
        // values() is a view of the HashMap, so refs has no fixed order.
        group.refs = counts.values();
        return group;
    }
}
