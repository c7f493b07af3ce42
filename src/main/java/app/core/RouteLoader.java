/*
 * Rx flat-map step that, for one assignment result, loads hints for its stop orders and gathers
 * them into a single list. It then emits a StopBeginResult that pairs that list with the request.
 */
package app.core;

import java.util.ArrayList;

class RouteLoader implements Func1<AssignmentResult, Observable<? extends StopBeginResult>> {

    final StopListPresenter host;

    RouteLoader(StopListPresenter presenter) {
        this.host = presenter;
    }

    @Override
    public Observable<? extends StopBeginResult> call(final AssignmentResult request) {
        Observable hintsLoader =
            new HintLoader().loadHints(request.getStopOrders());
        OperatorToObservableList sharedOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable hints =
            Observable.create(new OnSubscribeLift(hintsLoader.onSubscribe, sharedOperator));
        // an empty list is emitted when no hints arrive
        ScalarSynchronousObservable emptyHints = ScalarSynchronousObservable.create(new ArrayList());
        OperatorSwitchIfEmpty fallback = new OperatorSwitchIfEmpty<>(emptyHints);
        Observable hintList =
            Observable.create(new OnSubscribeLift(hints.onSubscribe, fallback));
        // Each call builds its own mapper, so the result carries this call's request.
        RouteListMapper listMapper =
            new RouteListMapper(this, request);
        return Observable.create(new OnSubscribeMap(hintList, listMapper));
    }
}
