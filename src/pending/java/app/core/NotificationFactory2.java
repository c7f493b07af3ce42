package app.core;

import com.evernote.android.job.Job;

import app.core.kS;

public class NotificationFactory2 implements kS {
    @Override
    public Job a(String tag) {
        // Only these two job tags are known; any other tag returns null.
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
