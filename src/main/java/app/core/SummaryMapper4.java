/*
 * Final step of OrderPlanner.loadDetails: wraps the collected revision list together with the
 * holder's first stop and that stop's record, so every revision is reported under the first stop.
 */
package app.core;

import java.util.List;

import app.core.Func1;

class SummaryMapper4 implements Func1 {
    final OrderPlanner owner;

    SummaryMapper4(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    public OrderSummaryBundle buildSummary(List<MediaItem> orders)
    {
        Stop stop = StopDataHolder.INSTANCE.firstStop();
        OptionalRecord stopInfo = StopDataHolder.INSTANCE.getStopRecord(stop.getId());
        return new OrderSummaryBundle()
                .setStop(stop)
                .setInfo(stopInfo)
                .setItems(orders);
    }
    @Override
    public Object call(Object value)
    {
        return buildSummary((List) value);
    }
}
