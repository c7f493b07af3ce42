package app.core;

class PageLoader implements Func1<SearchRequest, AsyncSequence<SearchItem>> {
    final SearchController context;

    PageLoader(SearchController controller) {
        this.context = controller;
    }

    @Override
    public AsyncSequence<SearchItem> apply(SearchRequest search) {
        return loadItems(search);
    }

    public AsyncSequence<SearchItem> loadItems(SearchRequest search) {
        // Reloads the item source on every call and pairs it with the request as a sequence.
        return AsyncSequences.from(SearchItems.create(this.context.itemSource.load(), search));
    }
}
