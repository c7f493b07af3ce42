package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * This is the mapper to convert a media item into a detail list.
 */
class DetailsMapper implements Func1<MediaItem, Observable<NavigationItem>> {
    final OrderDetailPresenter2 presenter;

    /**
     * Creates the mapper to build the header information and details pages.
     *
     * @param p the details presenter.
     */
    DetailsMapper(OrderDetailPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public Observable<NavigationItem> call(MediaItem item) {
        return buildDetails(item);
    }

    /**
     * Combines the header information containing the order icon and the caption with the
     * detail pages that are not null.
     *
     * @param order the order to display
     * @return the detail pages and the header image
     */
    public Observable<NavigationItem> buildDetails(MediaItem order) {
        // createHeader and createPages run as soon as the order arrives, not when this observable
        // is subscribed.
        CachedObservable header = CachedObservable.from(
                ScalarSynchronousObservable.create(presenter.createHeader(order)), 16);
        Observable pages = Observable.from(presenter.createPages(order));
        NonNullPredicate2 predicate = new NonNullPredicate2(this);
        // Drops null pages so the combiner never receives one. createSummaryPage and
        // createInstructionsPage are public and can be overridden.
        Observable validPages = Observable.create(new OnSubscribeFilter(pages, predicate));
        DetailsCombiner combiner = new DetailsCombiner(this);
        List sources = Arrays.asList(new Observable[]{header, validPages});
        FuncNAdapter function = new FuncNAdapter(combiner);
        // Each page that passes the filter is emitted with the header attached by DetailsCombiner.
        return Observable.create(new OnSubscribeCombineLatest(sources, function));
    }
}
