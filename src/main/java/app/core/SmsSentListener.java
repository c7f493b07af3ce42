/*
 * Success action for an SMS avis. It posts on the default EventBus a StopGroup holding one stop
 * description, keyed by the stop's route id, and then tells the presenter's view that the avis
 * finished.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.HashMap;

class SmsSentListener implements Action1<Void> {
    final AvisPresenter presenter;

    final RouteStop stop;

    SmsSentListener(AvisPresenter presenter, RouteStop stop) {
        this.presenter = presenter;
        this.stop = stop;
    }

    @Override
    public void call(Void order) {
        onSent(order);
    }

    public void onSent(Void order) {
        StopDescription stopDesc = (new StopDescription()).setPk(stop.getRouteId());
        HashMap<Long, StopDescription> stops = new HashMap();
        stops.put(stopDesc.getPk(), stopDesc);
        EventBus.getDefault().post((new StopGroup()).setStops(stops));
        presenter.view.onAvisFinished();
    }
}
