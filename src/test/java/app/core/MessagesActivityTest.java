package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The messages screen as the new-message notification opens it (MainNavigator's messages
 * intent): a text message stored as the TXT import stores it comes up as a row with its text,
 * and showing it marks it read, so the unread count drops to zero.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @Test
    public void aReceivedMessageIsShownAndMarkedRead() throws InterruptedException {
        new TextMessageImporter().saveMessage(new ParsedLine(new String[] {"TXT", "M-1", "20240115083000", "Please call the depot"}));
        DataStore2.ChargeRepository messages = StoreHolder2.Instance.getStore().getChargeRepository();
        assertEquals(1, messages.countUnread());

        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class,
                MainNavigator.Instance.messages(RuntimeEnvironment.getApplication())).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.messages_lstMessages);
        for (int i = 0; i < 200 && (list.getAdapter() == null || messages.countUnread() > 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Please call the depot", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(0, messages.countUnread());
        controller.pause().stop().destroy();
    }
}
