package app.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The LADS2 row of the loading equipment telegram: the stop number is what the header's label
 * holds in its closing parentheses (the whole label without them), followed by the header's taken,
 * returned and balance counts.
 */
public class Lads2TelegramBuilderTest {

    @Test
    public void theStopNumberComesFromTheLabelsParentheses() {
        Lads2TelegramBuilder builder = new Lads2TelegramBuilder();

        assertArrayEquals(new String[]{"LADS2", "12", "3", "1", "2"}, builder.s2Row(
                new SyncCursor().setLabel("Depot (12)").setPriority(3).setRetryCount(1).setLimit(2)));
        assertArrayEquals(new String[]{"LADS2", "4711", "0", "5", "-5"}, builder.s2Row(
                new SyncCursor().setLabel("4711").setPriority(0).setRetryCount(5).setLimit(-5)));
    }
}
