/*
 * Decides for AvisPoller whether a route carries any AVIS display feature: the route's tags pass
 * through an any check with RouteStateFilter, and the call blocks until the single Boolean
 * arrives.
 */
package app.core;

import java.util.List;

class RouteActiveCheck implements Func1<RouteStop, Boolean> {

    final AvisPoller presenter;

    RouteActiveCheck(AvisPoller presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(RouteStop route) {
        return isEligible(route);
    }

    public Boolean isEligible(RouteStop route) {
        List<DisplayFeature> states = route.getTags();
        Observable all = Observable.create(new OnSubscribeFromIterable(states));
        RouteStateFilter filter = new RouteStateFilter(this);
        // An empty tag list yields false; a match ends the scan early.
        OperatorAny any = new OperatorAny<>(filter, false);
        Observable exists = Observable.create(new OnSubscribeLift(all.onSubscribe, any));
        BlockingObservable blocking = new BlockingObservable<>(exists);
        Observable source = blocking.o;
        OperatorTake takeOne = new OperatorTake<>(1);
        Observable head = Observable.create(new OnSubscribeLift(source.onSubscribe, takeOne));
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        // any always emits one value, and take(1) with single passes exactly that one through.
        return (Boolean) blocking.blockForSingle(Observable.create(new OnSubscribeLift(head.onSubscribe, single)));
    }

}
