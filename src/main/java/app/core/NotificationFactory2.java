/*
 * JobCreator that maps two job tags to the pickup and delivery reminder jobs; any other tag yields
 * null. StopNotificationManager registers it with JobManager.
 */
package app.core;

import com.evernote.android.job.JobCreator;
import com.evernote.android.job.Job;


public class NotificationFactory2 implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag) {
            case "job_pud_cyclic_pickup_notification":
                return new PickupReminderJob();
            case "job_pud_time_critical_notification":
                return new DeliveryReminderJob();
            default:
                return null;
        }
    }
}
