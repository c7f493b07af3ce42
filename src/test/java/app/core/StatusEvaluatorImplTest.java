package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The vehicle check's totals, as the signature screen shows them: passed tasks, failed tasks of
 * which the prohibitive (no-go) ones apart, tasks not performed, and whether departure is allowed
 * (every mandatory task performed and none failed no-go).
 */
public class StatusEvaluatorImplTest {

    private static InspectionTask task(TaskStatus status, boolean optional) {
        return new InspectionTask().setStatus(status.ordinal()).setOptional(optional);
    }

    @Test
    public void aNoGoFailureForbidsDeparture() {
        TaskCounts counts = new StatusEvaluatorImpl().countResults(Arrays.asList(
                task(TaskStatus.GO, false), task(TaskStatus.GO, false), task(TaskStatus.FAILEDGO, false),
                task(TaskStatus.FAILEDNOGO, false), task(TaskStatus.NOTPERFORMEDOPTIONAL, true)));

        assertEquals(2, counts.getTotal());          // passed
        assertEquals(2, counts.getGo());             // failed, the no-go one included
        assertEquals(1, counts.getFailed());         // failed no-go
        assertEquals(1, counts.getMandatoryPerformed()); // not performed
        assertFalse(counts.isComplete());
    }

    @Test
    public void skippedOptionalTasksStillAllowDeparture() {
        TaskCounts counts = new StatusEvaluatorImpl().countResults(Arrays.asList(
                task(TaskStatus.GO, false), task(TaskStatus.FAILEDGO, false),
                task(TaskStatus.NOTPERFORMEDOPTIONAL, true)));

        assertTrue(counts.isComplete());

        TaskCounts missing = new StatusEvaluatorImpl().countResults(Arrays.asList(
                task(TaskStatus.GO, false), task(TaskStatus.NOTPERFORMED, false)));
        assertFalse(missing.isComplete());
    }
}
