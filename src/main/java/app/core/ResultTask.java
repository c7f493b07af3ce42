/*
 * Runs an order load task through the global store and returns its result as a one-item
 * observable. A RetryPolicy event is posted on the default EventBus only after the load succeeds.
 */
package app.core;

import de.greenrobot.event.EventBus;
import rx.functions.Func0;

class ResultTask implements Func0 {
    final RouteManager routeManager;
    final Long routeId;

    ResultTask(RouteManager routeManager, Long routeId) {
        this.routeManager = routeManager;
        this.routeId = routeId;
    }

    @Override
    public Object call() {
        return load();
    }

    public Observable<OrderResult> load() {
        final OrderResult result;

        try {
            result = StoreHolder2.Instance.getStore().submit(new OrderLoadTask(this));
        } catch (ErrorCodeException e) {
            throw e;
        } catch (Exception e) {
            throw new ErrorCodeException(2000).withCause(e);
        }

        EventBus.getDefault().post(new RetryPolicy());
        return ScalarSynchronousObservable.create(result);
    }
}
