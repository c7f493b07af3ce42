package app.core;

/**
 * Copies a known result count onto each item as it passes through.
 */
class ResultCountMapper implements Func1<SearchItem, SearchItem> {
    final SearchController context;

    ResultCountMapper(SearchController controller) {
        this.context = controller;
    }

    @Override
    public SearchItem apply(SearchItem all) {
        return applyCount(all);
    }

    // Copies the known result count for the item's key onto the item, if there is one.
    public SearchItem applyCount(SearchItem all) {
        // Items pass through unchanged when no counts are loaded or their key has none; the item
        // is changed in place, not copied.
        if (this.context.resultCounts != null && this.context.resultCounts.contains(all.getKey())) {
            all.setCount(Integer.valueOf(this.context.resultCounts.countFor(all.getKey())));
        }
        return all;
    }
}
