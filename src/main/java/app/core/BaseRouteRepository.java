/*
 * Adds fetchStop to the shared repository base. It runs the same status-to-summary pipeline as
 * fetchStops, started from a single id, and the offline and online repositories build on it.
 */
package app.core;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.ScalarSynchronousObservable;

public abstract class BaseRouteRepository extends BaseRouteRepo implements RouteRepository2 {

    public BaseRouteRepository(DataStore2 session, ServiceApi api) {
        super(session, api);
    }

    @Override
    public Observable<PickBatch> fetchStop(long id) {
        // The one id becomes a status stream, which is collected into a list, turned into
        // string-keyed summaries and re-emitted as separate PickBatch values.
        Observable results = ScalarSynchronousObservable.create(Long.valueOf(id))
                .flatMap(new OrderStopSource(this));
        Observable values = Observable.create(
                new OnSubscribeLift(
                        results.onSubscribe,
                        OperatorToObservableList.Holder.INSTANCE));
        Observable stops = Observable.create(
                new OnSubscribeMap(values, new StopDetailMapper(this)));
        return stops.flatMap(new StopValuesMapper(this));
    }
}
