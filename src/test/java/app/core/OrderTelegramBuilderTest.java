package app.core;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order telegram as a terminal device receives it while its (training) communication runs
 * and registers the message router: the loading order (BAUF, kind 0) reaches the importer that
 * reads BAUF lines, gets its terminal stop and is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTelegramBuilderTest {

    @Test
    public void aLoadingOrderIsStored() throws InterruptedException {
        SessionStore.INSTANCE.setEntries(Collections.singletonList("Terminal"));
        TrainingCommunication.start();
        try {
            String[] bauf = new String[74];
            Arrays.fill(bauf, "");
            bauf[0] = "BAUF";
            bauf[1] = "B4711";
            TelegramReceiver.INSTANCE.receive(new BufferedReader(new StringReader(String.join("|", bauf) + "\n/BAUF\n")), "TGM");

            List<Ticket> orders = DaoManager.INSTANCE.getDaoSession().getOrderDao().loadAll();
            assertEquals(1, orders.size());
            MediaItem order = EntityMapper.toMediaItem(orders.get(0));
            assertEquals("B4711", order.getCadisId());
            assertEquals(Integer.valueOf(0), order.getRetries());
        } finally {
            TrainingCommunication.stop();
        }
    }
}
