package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deleting a stop removes its status rows and its orders with their dependent rows, and leaves
 * another stop's rows alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CascadeDeleterTest {

    private SchemaSession session;

    @Before
    public void openDatabase() {
        session = DaoManager.INSTANCE.getDaoSession();
    }

    @Test
    public void deletingAStopTakesItsStatusAndOrdersWithTheirRowsAlong() {
        long stopId = session.getStopDao().insert(new StopEntity());
        long otherStopId = session.getStopDao().insert(new StopEntity());
        session.getStopStatusDao().insert(statusOf(stopId));
        session.getStopStatusDao().insert(statusOf(otherStopId));
        long orderId = session.getOrderDao().insert(orderOf(stopId));
        long otherOrderId = session.getOrderDao().insert(orderOf(otherStopId));
        Hint hint = new Hint();
        hint.setTicketId(orderId);
        session.getHintDao().insert(hint);
        Gefahrgut dangerousGoods = new Gefahrgut();
        dangerousGoods.setOrderId(orderId);
        session.getGefahrgutDao().insert(dangerousGoods);
        Gefahrgut otherDangerousGoods = new Gefahrgut();
        otherDangerousGoods.setOrderId(otherOrderId);
        session.getGefahrgutDao().insert(otherDangerousGoods);

        new CascadeDeleter().deleteStop(stopId);

        assertNull(session.getStopDao().load(stopId));
        assertNull(session.getOrderDao().load(orderId));
        assertEquals(0, session.getHintDao().count());
        assertNotNull(session.getStopDao().load(otherStopId));
        assertNotNull(session.getOrderDao().load(otherOrderId));
        assertEquals(1, session.getStopStatusDao().count());
        assertEquals(1, session.getGefahrgutDao().count());
        assertEquals(otherOrderId, session.getGefahrgutDao().loadAll().get(0).getOrderId());
    }

    @Test
    public void deletingAStopTakesItsUserSchedulesAndLeavesAnotherStops() {
        long stopId = session.getStopDao().insert(new StopEntity());
        long otherStopId = session.getStopDao().insert(new StopEntity());
        // The other stop's schedule first, so its id is the stop's id.
        long otherScheduleId = session.getUserScheduleDao().insert(new UserSchedule().setStopId(otherStopId).setQuantity(1));
        session.getUserScheduleDao().insert(new UserSchedule().setStopId(stopId).setQuantity(2));
        assertEquals(stopId, otherScheduleId);

        new CascadeDeleter().deleteStop(stopId);

        assertEquals(1, session.getUserScheduleDao().count());
        assertEquals(otherStopId, session.getUserScheduleDao().loadAll().get(0).getStopId());
    }

    private static StopStatus statusOf(long stopId) {
        StopStatus status = new StopStatus();
        status.setSequence(stopId);
        return status;
    }

    private static Order orderOf(long stopId) {
        Order order = new Order();
        order.setStartMillis(stopId);
        return order;
    }
}
