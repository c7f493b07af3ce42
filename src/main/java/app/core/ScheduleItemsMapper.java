/*
 * Rx mapping step that turns the route count map given to its constructor into a list of Counter2
 * entries. There is one entry per map entry, with the key as the timestamp and the value as the
 * count.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ScheduleItemsMapper implements Func1<RouteCountMap, List<Counter2>> {

    final RoutePresenter presenter;

    final RouteCountMap schedule;

    ScheduleItemsMapper(RoutePresenter routePresenter, RouteCountMap routeCountMap) {
        this.presenter = routePresenter;
        this.schedule = routeCountMap;
    }

    @Override
    public List<Counter2> call(RouteCountMap routeMap) {
        // Sized to the map up front, since exactly one counter is added per entry.
        List<Counter2> values = new ArrayList<>(schedule.size());
        for (Map.Entry<Long, Integer> entry : schedule.entries()) {
            Counter2 counter = new Counter2();
            counter.count = entry.getValue();
            counter.timestamp = entry.getKey();
            values.add(counter);
        }
        return values;
    }
}
