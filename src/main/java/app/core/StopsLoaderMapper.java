/*
 * For one summary, builds a stream of detail pages. The presenter's stop item, cached, is combined
 * with each non-null page from createPages, so every page emitted gets the stop as its target.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

import app.core.Observable;
import app.core.Func1;
import app.core.FuncNAdapter;
import app.core.CachedObservable;
import app.core.OnSubscribeCombineLatest;
import app.core.OnSubscribeFilter;
import app.core.ScalarSynchronousObservable;

class StopsLoaderMapper implements Func1<SummaryBuilder2.Summary, Observable<NavigationItem>> {
    final StopDetailPresenter loader;

    StopsLoaderMapper(StopDetailPresenter loader) {
        this.loader = loader;
    }

    @Override
    public Observable<NavigationItem> call(SummaryBuilder2.Summary model) {
        return createStopsSource(model);
    }

    public Observable<NavigationItem> createStopsSource(SummaryBuilder2.Summary model) {
        // createStopSource runs once, when the mapper is called. Its item is wrapped as a
        // one-value observable and cached with capacity hint 16, so combining replays it rather
        // than calling createStopSource again.
        CachedObservable stopSource = CachedObservable.from(ScalarSynchronousObservable.create(loader.createStopSource(model)), 16);

        Observable pagesSource = Observable.from(loader.createPages());
        // Null pages from createPages are dropped before combining.
        Observable filteredPages = Observable.create(new OnSubscribeFilter(pagesSource, new NonNullFilter5(this)));

        // combine the stop with each non-null page
        List list = Arrays.asList(new Observable[]{stopSource, filteredPages});
        // combineLatest emits only once both sources have emitted, so an empty or all-null page
        // list yields no items.
        return Observable.create(new OnSubscribeCombineLatest(list, new FuncNAdapter(new StopsCombiner(this))));
    }
}
