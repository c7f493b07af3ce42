package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.core.bT;
import app.core.i;

public class PermissionHelper {
    int hasPermission(Context context, String permission) {
        return i.c(context, permission);
    }

    void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // A null activity is ignored here, and shouldShowRationale then reports false.
        if (activity == null) return;
        bT.d(activity, permissions, requestCode);
    }

    boolean shouldShowRationale(Activity activity, String permission) {
        if (activity == null) return false;
        return bT.d(activity, permission);
    }

    boolean canDrawOverlays(Context context) {
        // The Settings checks exist only from API 23, so older releases are treated as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
