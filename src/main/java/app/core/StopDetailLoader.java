/*
 * Maps one stop summary to a stream of its tabs, each tab paired with the loading icon built for
 * that stop.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

class StopDetailLoader implements Func1 {
    final StopDetailController screen;

    StopDetailLoader(StopDetailController screen) {
        this.screen = screen;
    }

    @Override
    public Object call(Object object) {
        return loadStops((StopSummary) object);
    }


    public Observable<NavigationItem> loadStops(final StopSummary stop) {
        // The icon is a cached single value, so every subscriber of the combine step sees the same
        // item.
        final Observable<IconLabelItem> loadingIcon = CachedObservable.from(ScalarSynchronousObservable.create(screen.createLoadingView(stop)), 16);
        // Null tabs are dropped before they are combined with the icon.
        final Observable<NavigationItem> tabs = Observable.create(new OnSubscribeFilter(Observable.from(screen.createTabs()), new NonNullFilter6()));

        final ScreenCombiner combiner = new ScreenCombiner();
        final List<Observable> sources = Arrays.asList(new Observable[]{loadingIcon, tabs});
        // Once the icon has arrived, each tab is emitted with the latest icon set as its target.
        return Observable.create(new OnSubscribeCombineLatest(sources, new FuncNAdapter(combiner)));
    }
}
