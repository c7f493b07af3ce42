package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The order change rules' keys: the import kind gives the event level (3 gives 1, 5 gives 2, any
 * other 0), and a stop's key is one per stop and container whatever its kind.
 */
public class RuleResult2Test {

    private static RuleResult2.RuleKey key(long stopId, int kind, long containerId) {
        return RuleResult2.buildKey(new Stop().setId(stopId).setLabel("S" + stopId).setPriority(2), kind,
                new RuleResult2.GroupKey(containerId));
    }

    @Test
    public void importKindGivesTheLevelAndStopAndContainerTheIdentity() {
        assertEquals(1, key(1, 3, 9).getLevel());
        assertEquals(2, key(1, 5, 9).getLevel());
        assertEquals(0, key(1, 1, 9).getLevel());
        assertEquals(key(1, 3, 9), key(1, 5, 9));
        assertNotEquals(key(1, 3, 9), key(1, 3, 8));
        assertNotEquals(key(1, 3, 9), key(2, 3, 9));
    }
}
