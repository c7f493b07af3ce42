/*
 * Success action for an order send. It posts on the default EventBus a StopGroup holding one stop
 * description, keyed by the item's timestamp, and then calls getActionState on the presenter's
 * view.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.HashMap;

class OrderSentListener implements Action1<Void> {
    final OrderActionDelegate presenter;

    final OrderItem item;

    OrderSentListener(OrderActionDelegate presenter, OrderItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void call(Void st) {
        onSuccess(st);
    }

    public void onSuccess(Void st) {
        StopDescription stopDesc = (new StopDescription()).setPk(item.getTimestamp());
        HashMap<Long, StopDescription> stops = new HashMap();
        stops.put(stopDesc.getPk(), stopDesc);
        EventBus.getDefault().post((new StopGroup()).setStops(stops));
        presenter.view.getActionState();
    }
}
