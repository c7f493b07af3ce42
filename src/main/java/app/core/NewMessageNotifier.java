/*
 * Registers on the default EventBus while started. For each IndexedId event it builds a
 * notification holding the current message count and passes it, with id 2301, to the canceller's
 * cancel. stop unregisters, calls cancelById with the same id and clears the context. start must
 * run before stop or any event, because both use the canceller and the context that start sets.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import de.greenrobot.dao.query.CountQuery;

public class NewMessageNotifier {

    private static final Logger logger = LoggerFactory.getLogger(NewMessageNotifier.class.getName());

    private NotificationCanceller canceller;

    private Context context;

    public void start(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        canceller = new NotificationCanceller();
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        // Uses the same id 2301 as onEvent, so both calls address one notification.
        canceller.cancelById(context, 2301);
        context = null;
        logger.info("Service for new messages stopped.");
    }

    public void onEvent(IndexedId event) {
        canceller.cancel(context, 2301, buildNotification());
    }

    private AppNotification buildNotification() {
        Intent intent = MainNavigator.Instance.messages(context);
        // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP closes any
        // activities above an existing messages screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1002, so a tap
        // uses the newest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1002,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        CountQuery messageCountQuery = new DeliveryQueries().getTextMessageList();
        // forCurrentThread gives a query instance for the calling thread, because greenDAO queries
        // are bound to the thread that built them.
        long messageCount = messageCountQuery.forCurrentThread().count();

        // The count chooses the plural form and is also its argument; for example, 3 selects the
        // plural text and shows 3.
        String message = context.getResources().getQuantityString(
                R.plurals.notification_title_new_message_received, (int) messageCount, (int) messageCount);

        return AppNotification.builder()
                .setCategory(AppNotification.Category.IMPORTANT)
                .setChannelId(context.getString(R.string.notification_title_new_message_received))
                .setContentText(context.getString(R.string.notification_ticker_new_message_received))
                .setTitle(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }
}
