/*
 * Opens the pickup task screen for a result, using hints built from the given stop-status
 * profiles. It opens the screen only when at least one hint exists, and the return value tells the
 * caller whether the screen was started.
 */
package app.core;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class ActivityLauncher {

    public boolean launchTaskActivity(final Activity activity,
                                      final Map<StopStatus, List<OrderStatus>> profiles,
                                      final int requestCode) {
        List<HintTask> hintTasks = ComponentHolder.INSTANCE.getComponent().getHintProvider().buildPackageHints(profiles);
        // When no hints are built, no activity starts and the method returns false, so the caller
        // must handle that case itself.
        if (hintTasks.size() > 0) {
            activity.startActivityForResult(PickupTaskActivity.createIntent(activity, hintTasks), requestCode);
            return true;
        }
        return false;
    }
}
