/*
 * Success step after an SMS AVIS is sent: posts on the event bus a StopGroup holding one
 * StopDescription keyed by the route id, then refreshes the presenter's view so the list shows the
 * change.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.HashMap;

class AvisSentHandler implements Action1<Void> {

    final RoutePresenter2 parent;
    final RouteStop route;

    AvisSentHandler(RoutePresenter2 parent, RouteStop route) {
        this.parent = parent;
        this.route = route;
    }

    @Override
    public void call(Void value) {
        onSent(value);
    }

    public void onSent(Void value) {
        StopDescription descr = new StopDescription().setPk(route.getRouteId());
        HashMap<Long, StopDescription> stops = new HashMap<Long, StopDescription>();
        stops.put(descr.getPk(), descr);
        EventBus.getDefault().post(new StopGroup().setStops(stops));
        parent.view.refresh();
    }

}
