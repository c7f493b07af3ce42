/*
 * Logs the device's idle (doze) state each time it receives a broadcast. This happens only on
 * Android 6.0 (API 23) and later, where PowerManager exposes isDeviceIdleMode.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

class DeviceIdleReceiver extends BroadcastReceiver {
    final IdleModeListener listener;

    DeviceIdleReceiver(IdleModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Before API 23 the broadcast is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isIdle = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isDeviceIdleMode();
            String message = String.format("***** Device idle mode changed idle = %s", isIdle ? "true" : "false");
            Log.i("CADIS", message);
        }
    }
}
