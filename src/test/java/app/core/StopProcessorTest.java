package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stop is rebuilt from the newest rows of its orders: the first order gives its time window and,
 * through the order's geo coordinate, its position; the orders' statuses give the stop's.
 */
@RunWith(RobolectricTestRunner.class)
public class StopProcessorTest {

    private SchemaSession session;

    @Before
    public void openDatabase() {
        session = DaoManager.INSTANCE.getDaoSession();
    }

    @Test
    public void aStopTakesItsOrdersTimeWindowPositionAndStatus() {
        StopEntity stop = new StopEntity();
        long stopId = session.getStopDao().insert(stop);
        Order order = orderOf(stopId, 1);
        order.setDepartureTime(time("2026-12-15T08:00"));
        order.setArrivalTime(time("2026-12-15T12:00"));
        long orderId = session.getOrderDao().insert(order);
        GeoCoordinate position = new GeoCoordinate();
        position.setOwnerId(orderId);
        position.setStart(52.52);
        position.setEnd(13.40);
        session.getGeoCoordinateDao().insert(position);

        StopEntity processed = new StopProcessor().process(stop, null, true);

        assertEquals(Double.valueOf(52.52), processed.getLatitude());
        assertEquals(Double.valueOf(13.40), processed.getLongitude());
        assertEquals("2026-12-15T08:00:00.000", processed.getStartPoint().toString());
        assertEquals("2026-12-15T12:00:00.000", processed.getEndPoint().toString());
        assertEquals(1, processed.getStatus());
    }

    @Test
    public void aStopWhoseOrdersAreAllCancelledKeepsItsCountAndHasNoTimeWindow() {
        StopEntity stop = new StopEntity();
        stop.setCount(7);
        long stopId = session.getStopDao().insert(stop);
        Order order = orderOf(stopId, 5);
        order.setDepartureTime(time("2026-12-15T08:00"));
        session.getOrderDao().insert(order);

        StopEntity processed = new StopProcessor().process(stop, null, true);

        assertEquals(5, processed.getStatus());
        assertEquals(Integer.valueOf(7), processed.getCount());
        assertNull(processed.getStartPoint());
        assertNull(processed.getEndPoint());
    }

    private static Order orderOf(long stopId, int status) {
        Order order = new Order();
        order.setStartMillis(stopId);
        order.setPriority(status);
        order.setSeatCount(1);
        return order;
    }

    private static LocalDateTimeValue time(String text) {
        return new LocalDateTimeValue(LocalDateTime.parse(text));
    }
}
