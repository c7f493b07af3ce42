package app.core;

import android.content.IntentFilter;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import o.MultiDexApplication;

/**
 * The application base: logs under the given name, follows the device's idle mode and hands the
 * start on to onInitialize. The logger is made once the application has its context, which the
 * log configuration reads.
 */
public abstract class IdleModeListener extends MultiDexApplication {
    private final String name;

    protected Logger log;

    protected IdleModeListener(String name) {
        this.name = name;
    }

    @Override
    public void onCreate() {
        log = LoggerFactory.getLogger(name);
        super.onCreate();
        registerReceiver(new DeviceIdleReceiver(this), new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        onInitialize();
    }

    protected abstract void onInitialize();

    public static void notifyFragmentDestroyed() {
        LoggerFactory.getLogger(IdleModeListener.class).debug("Fragment destroyed.");
    }
}
