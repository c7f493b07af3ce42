package app.core;

class PageLoader implements Func1<SearchRequest, Observable<SearchItem>> {
    final SearchController context;

    PageLoader(SearchController controller) {
        this.context = controller;
    }

    @Override
    public Observable<SearchItem> apply(SearchRequest search) {
        return loadItems(search);
    }

    public Observable<SearchItem> loadItems(SearchRequest search) {
        // Reloads the item source on every call and pairs it with the request as a sequence.
        return Observable.from(SearchItems.create(this.context.itemSource.load(), search));
    }
}
