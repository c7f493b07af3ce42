package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The logout check's stop counter (StopCountModule's counter) counts a tour's stops at a sequence
 * that are neither parked nor begun (no stop status row yet), and lists the same stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StopCountProviderTest {

    private SchemaSession session;

    @Before
    public void openDatabase() {
        session = DaoManager.INSTANCE.getDaoSession();
    }

    private long insertStop(int tour, int sequence, boolean parked) {
        StopEntity stop = new StopEntity();
        stop.setRetryCount(tour);
        stop.setCount(sequence);
        stop.setActive(parked);
        return session.getStopDao().insert(stop);
    }

    @Test
    public void onlyUnbegunUnparkedStopsOfTheTourAndSequenceCount() {
        long open = insertStop(1, 2, false);
        insertStop(1, 2, true);
        long begun = insertStop(1, 2, false);
        long other = insertStop(1, 3, false);
        insertStop(2, 2, false);
        StopStatus status = new StopStatus();
        status.setSequence(begun);
        session.getStopStatusDao().insert(status);

        StopCountProvider counter = new StopCountProvider();

        assertEquals(1, counter.countStops(1, 2));
        List<Stop> listed = counter.queryStops(2, 1).toList().toBlocking().single();
        List<Long> ids = new ArrayList<>();
        for (Stop stop : listed) {
            ids.add(stop.getId());
        }
        assertTrue(ids.contains(open));
        assertFalse(ids.contains(begun));
        assertFalse(ids.contains(other));
    }
}
