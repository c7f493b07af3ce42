/*
 * Result tree of a search: a list of entries, each with its stop, status, notes and groups of
 * orders. Every group carries one order and that order's per-label tallies.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public class SearchResult {

    private List<ItemEntry> items;

    public List<ItemEntry> getItems() {
        return items;
    }

    public SearchResult setItems(List<ItemEntry> items) {
        this.items = items;
        return this;
    }

    public static class ItemGroup {

        public Collection<CountedIds> refs;

        public MediaItem item;
    }

    public static class ItemEntry {

        public List<SearchResult.ItemGroup> groups;

        /**
         * Filled from getStatusForStop for the entry's stop.
         */
        public OptionalRecord detail;

        /**
         * Filled from getStopNotes, which is passed the search options.
         */
        public List<LabelEntry> prices;

        public Stop entry;
    }
}
