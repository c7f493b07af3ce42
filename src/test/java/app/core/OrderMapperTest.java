package app.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

/**
 * The order change event's content: the rule results of one stop's orders come together under
 * that stop, with the container it belongs to, its orders keyed by order number, and the import
 * kind as the group's type.
 */
public class OrderMapperTest {

    private static RuleResult2 change(Stop stop, RuleResult2.GroupKey group, long orderId, String orderNumber) {
        MediaItem order = new MediaItem().setRowId(orderId).setPath(orderNumber).setMimeType(stop.getLabel())
                .setPosition(5).setRetries(1);
        return RuleResult2.create(RuleResult2.buildKey(stop, 5, group), RuleResult2.buildValue(order, 5));
    }

    @Test
    public void ordersOfOneStopComeTogetherUnderItWithItsContainerAndKind() {
        DeviceInfo3 container = new DeviceInfo3().setId(40L).setName("C1").setLimit(3);
        RuleResult2.GroupKey group = RuleResult2.buildGroupKey(container, 5);
        Stop stop = new Stop().setId(7L).setLabel("S7").setPriority(1);

        Map<Long, StopDescription> stops = OrderMapper.toOrderMap(Arrays.asList(
                change(stop, group, 100L, "A-1"), change(stop, group, 101L, "A-2")));

        assertEquals(1, stops.size());
        StopDescription description = stops.get(7L);
        assertEquals(40L, description.getCadisPk());
        assertEquals(new HashSet<>(Arrays.asList("A-1", "A-2")), description.getStopDescriptions().keySet());
        assertEquals(5, new OrderStopGroup().setStops(stops).getType());
    }
}
