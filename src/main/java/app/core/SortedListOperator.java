/*
 * Rx transformer that gathers a stream of route stops into a list sorted by a newly created
 * RouteComparator. Each call builds a fresh comparator, wraps it in SortComparatorAdapter, and
 * lifts the upstream through a sorted-list operator, so the output is lists of stops rather than
 * single stops.
 */
package app.core;

import java.util.List;

class SortedListOperator implements Observable.Transformer<RouteStop, List<RouteStop>> {

    final RoutePresenter presenter;

    SortedListOperator(RoutePresenter routePresenter) {
        this.presenter = routePresenter;
    }

    @Override
    public Observable<List<RouteStop>> call(Observable<RouteStop> observer) {
        RouteComparatorFactory comparatorFactory = new RouteComparatorFactory();
        RouteComparator comparator = comparatorFactory.create();
        SortComparatorAdapter comparatorAdapter = new SortComparatorAdapter(this, comparator);
        OperatorToObservableSortedList applySort = new OperatorToObservableSortedList<>(comparatorAdapter);
        return Observable.create(new OnSubscribeLift(observer.onSubscribe, applySort));
    }
}
