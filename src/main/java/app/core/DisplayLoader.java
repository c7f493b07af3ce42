/*
 * Loader that queries "DISPLAY" records from its RecordLoader and maps each emitted record into a
 * LoadingListItem through a LoadingItemMapper.
 */
package app.core;

public class DisplayLoader extends BaseLoader2<LoadingListItem, RecordLoader> {

    private boolean firstLoad;

    final DataProvider dataSource;

    public DisplayLoader(boolean firstLoad, RecordLoader source, DataProvider dataProvider) {
        super(source);
        this.firstLoad = firstLoad;
        this.dataSource = dataProvider;
    }

    @Override
    public Observable<LoadingListItem> load() {
        Observable listingItems;
        // Only the first load() on a loader built with firstLoad true queries a single page. The
        // flag is then cleared, so every later call queries all records.
        if (firstLoad) {
            listingItems = source.queryPage("DISPLAY");
            firstLoad = false;
        } else {
            listingItems = source.queryAll("DISPLAY");
        }

        LoadingItemMapper mapper = new LoadingItemMapper(this);
        return Observable.create(new OnSubscribeMap(listingItems, mapper));
    }
}
