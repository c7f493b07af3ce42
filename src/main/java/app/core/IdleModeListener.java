package app.core;

import android.content.IntentFilter;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import o.aI;

/**
 * The application base: logs under the given name, follows the device's idle mode and hands the
 * start on to onInitialize.
 */
public abstract class IdleModeListener extends aI {
    private static final Logger fragments = LoggerFactory.getLogger("Fragments");

    protected final Logger log;

    protected IdleModeListener(String name) {
        log = LoggerFactory.getLogger(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new DeviceIdleReceiver(this), new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        onInitialize();
    }

    protected abstract void onInitialize();

    public static void notifyFragmentDestroyed() {
        fragments.debug("Fragment destroyed.");
    }
}
