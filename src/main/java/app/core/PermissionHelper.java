/*
 * Thin wrappers over the Android permission APIs, handed to PermissionFlow. The activity-based
 * calls do nothing, or return false, when the activity is null.
 */
package app.core;

import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;


public class PermissionHelper {
    int hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) return;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    boolean shouldShowRationale(Activity activity, String permission) {
        if (activity == null) return false;
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    boolean canDrawOverlays(Context context) {
        // Below API level M, overlay and write-settings access come with the install, so both
        // checks return true without asking Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
