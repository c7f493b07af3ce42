package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stops' summary as the stop detail screen loads it (StopDetailController.reloadStops through
 * StopSummaryService): a stop that can no longer be summarized (its id no longer stored, as when a
 * begin attached its orders to a stop in process of the same CADIS id and deleted it) is left out,
 * and the others are counted.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSummaryServiceTest {

    @Test
    public void aStopNoLongerStoredIsLeftOutAndTheOthersCounted() {
        new ContainerRepository().saveContainer(new DeviceInfo3().setId(Long.valueOf(0L)).setName("C-0"));
        long stopId = TourRows.stop();
        TourRows.order(stopId);
        TourRows.begin(stopId);
        long attachedId = TourRows.stop();
        long orderId = new OrderRepository().saveOrder(TourRows.order(attachedId).setCode("O-2")).getRowId().longValue();
        TourRows.begin(attachedId);

        StopSummaryRepository.StopSummary summary = new StopSummaryService()
                .summarizeStopIds(Arrays.asList(Long.valueOf(stopId), Long.valueOf(attachedId)), true)
                .toBlocking().value();

        assertNull(new StopRepository().getStop(attachedId));
        assertEquals(stopId, new OrderRepository().getOrder(orderId).getTimestamp());
        assertNotNull(new OrderRepository().getOrderStatus(orderId));
        assertEquals(2, summary.total);
        assertEquals(2, summary.getPending());
    }
}
