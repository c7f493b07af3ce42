package app.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stops' summary as the stop detail screen loads it (StopDetailController.reloadStops through
 * StopSummaryService): a stop that can no longer be summarized (its id no longer stored, as after an
 * attach deleted it) is left out, and the others are counted.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSummaryServiceTest {

    @Test
    public void aStopNoLongerStoredIsLeftOutAndTheOthersCounted() {
        long stopId = TourRows.stop();
        TourRows.order(stopId);
        TourRows.begin(stopId);

        StopSummaryRepository.StopSummary summary = new StopSummaryService()
                .summarizeStopIds(Arrays.asList(Long.valueOf(stopId), Long.valueOf(stopId + 1)), true)
                .toBlocking().value();

        assertEquals(1, summary.total);
        assertEquals(1, summary.getPending());
    }
}
