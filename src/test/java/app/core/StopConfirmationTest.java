package app.core;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Confirming a stop the server cancelled (change indicator 5), as the stop preview's confirm
 * command does through the order service: the stop goes.
 */
@RunWith(RobolectricTestRunner.class)
public class StopConfirmationTest {

    @Test
    public void aCancelledStopGoesOnceConfirmed() {
        long cancelled = new StopRepository().saveStop(new Stop().setCode("S-2").setTitle("Butcher").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(0L).setStatus(5)).getId().longValue();

        OrderResult result = new OrderServiceImpl(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                .confirmStop(cancelled).toBlocking().value();

        assertNull(result.getStop());
        assertNull(new StopRepository().getStop(cancelled));
    }
}
