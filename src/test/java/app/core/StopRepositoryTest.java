package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data access layer as RepositoryProvider builds it (OrderQuery as the OrderRepository,
 * StopRepository as the ListStore): the stop list with each stop's current orders, and a stop's
 * status saved and read back. (RepositoryProvider itself, which hands them to StoreHolder2's callers,
 * is still pending.)
 */
@RunWith(RobolectricTestRunner.class)
public class StopRepositoryTest {

    private SchemaSession session;

    @Before
    public void openDatabase() {
        session = DaoManager.INSTANCE.getDaoSession();
    }

    private long insertStop(int changeIndicator, boolean parked) {
        StopEntity stop = new StopEntity();
        stop.setStatus(changeIndicator);
        stop.setActive(parked);
        return session.getStopDao().insert(stop);
    }

    private long insertOrder(long stopId, String cadisId, int changeIndicator) {
        Order order = new Order();
        order.setStartMillis(stopId);
        order.setTitle(cadisId);
        order.setPriority(changeIndicator);
        return session.getOrderDao().insert(order);
    }

    @Test
    public void listsChangedUnparkedStopsWithTheNewestOfEachOrderNotClosed() {
        long listed = insertStop(1, false);
        insertStop(1, true);
        insertStop(0, false);
        insertOrder(listed, "X", 1);
        long newestX = insertOrder(listed, "X", 1);
        insertOrder(listed, "Z", 0);
        long closedY = insertOrder(listed, "Y", 1);
        OrderStatus closed = new OrderStatus();
        closed.setTicketId(closedY);
        closed.setTitle("Y");
        closed.setResultCode("1");
        session.getOrderStatusDao().insert(closed);

        OrderQuery orders = new OrderQuery();
        List<Stop> stops = orders.observeStops().toList().toBlocking().single();
        assertEquals(1, stops.size());
        assertEquals(Long.valueOf(listed), stops.get(0).getId());

        List<MediaItem> current = orders.observeOrdersForStop(listed).toList().toBlocking().single();
        assertEquals(1, current.size());
        assertEquals(Long.valueOf(newestX), current.get(0).getRowId());
        assertEquals("X", current.get(0).getCode());
    }

    @Test
    public void savesAStopStatusReadsItBackAndSavesItAgainOverItsRow() {
        session.getStopDao().insert(new StopEntity());
        StopEntity stop = new StopEntity();
        stop.setRetryCount(3);
        long stopId = session.getStopDao().insert(stop);
        StopRepository stops = new StopRepository();
        assertNull(stops.getStatusForStop(stopId));

        OptionalRecord saved = stops.saveStopStatus(new OptionalRecord().setStopId(stopId)
                .setTitle("C-1").setState("2").setSizeBytes(1).setCreatedTime(100L).setEndedTime(200L));

        OptionalRecord read = stops.getStatusForStop(stopId);
        assertEquals(saved.getId(), read.getEntryId());
        assertEquals(Long.valueOf(stopId), read.getStopId());
        assertEquals("C-1", read.getTitle());
        assertEquals("2", read.getStatusCode());
        assertEquals(1, read.getWorkingStatus());
        assertEquals(Long.valueOf(100L), read.getCreatedTime());
        assertEquals(Long.valueOf(200L), read.getEndedTime());
        assertEquals(Collections.singletonList(stopId), stops.getStopIdsByRoute(3));
        assertEquals(Collections.emptyList(), stops.getStopIdsByRoute(4));

        // The order handlers read the status, change its working state and save it over its row.
        stops.saveStopStatus(read.setWorkingStatus(5));
        assertEquals(5, stops.getStatusForStop(stopId).getWorkingStatus());
        assertEquals(Collections.emptyList(), stops.getStopIdsByRoute(3));
    }
}
