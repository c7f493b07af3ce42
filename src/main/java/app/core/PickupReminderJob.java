/*
 * Job that, when run, posts a RetryPolicy with value 2 on the default EventBus and always reports
 * success.
 */
package app.core;

import com.evernote.android.job.Job;
import de.greenrobot.event.EventBus;

public class PickupReminderJob extends Job {

  @Override
  protected Job.Result onRunJob(Job.Params params) {
    EventBus.getDefault().post(new RetryPolicy(2));
    return Job.Result.SUCCESS;
  }
}
