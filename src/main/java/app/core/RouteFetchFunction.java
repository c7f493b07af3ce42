/*
 * Mapping function for RouteManager.loadRoute; the incoming integer only triggers the work and is
 * never read.
 */
package app.core;

import de.greenrobot.event.EventBus;
import app.core.Func1;

class RouteFetchFunction implements Func1<Integer, OrderResult> {

    final RouteManager manager;
    final Long orderId;

    RouteFetchFunction(RouteManager routeManager, Long id) {
        this.manager = routeManager;
        this.orderId = id;
    }

    @Override
    public OrderResult call(Integer integer) {
        OrderResult result;
        try {
            result = manager.session.execute(new RouteFetchCall2(this));
        } catch (ErrorCodeException e) {
            throw e;
        } catch (Exception e) {
            throw new ErrorCodeException(2000).withCause(e);
        }
        EventBus.getDefault().post(new RetryPolicy());
        return result;
    }
}
