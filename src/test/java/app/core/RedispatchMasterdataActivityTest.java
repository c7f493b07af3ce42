package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The redispatch master data screen as the redispatch preference opens it: it queues the
 * UMDISPO_STAMMDATEN_R request, and the server's answer (received as the app receives
 * telegrams) stores the vehicles it names for the redispatch screen and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RedispatchMasterdataActivityTest {

    @Test
    public void theAnsweredVehiclesAreStored() throws Exception {
        UserScheduleActivityTest.communication(true);
        // the request ids count up: the screen's request takes the one after this
        String requestId = "RQ" + (Long.parseLong(TempFiles.nextRequestId().substring(2)) + 1);
        ActivityController<RedispatchMasterdataActivity> controller = Robolectric.buildActivity(RedispatchMasterdataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedispatchMasterdataActivity.class)).setup();
        RedispatchMasterdataActivity activity = controller.get();

        MessageReceiver receiver = new MessageReceiver();
        TelegramReceiver.INSTANCE.register(receiver);
        // the answer as the server sends it, received until the request waits for it
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            File answer = File.createTempFile("answer", ".dat");
            try (FileWriter writer = new FileWriter(answer)) {
                writer.write("UMDISPO_STAMMDATEN_A|" + requestId + "\nFZG|TRUCK-7\nFZG|TRUCK-9\n/UMDISPO_STAMMDATEN_A");
            }
            FileSession entry = new FileSession();
            entry.setFilePath(answer.getPath());
            entry.setAttributes(Collections.singletonMap("D", "TGM"));
            receiver.onRequest(entry);
            UserScheduleActivityTest.idleUntil(activity::isFinishing);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("TRUCK-7", "TRUCK-9"), new OrderRedispatcher().getVehicles());
        UserScheduleActivityTest.communication(false);
        controller.pause().stop().destroy();
    }
}
