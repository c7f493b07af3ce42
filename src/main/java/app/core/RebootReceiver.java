package app.core;

import de.greenrobot.event.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives the device's boot (manifest: BOOT_COMPLETED). The application has started by then:
 * CadisTime drops the offset of the previous boot's elapsed clock, and RebootEventExporter is
 * told of the reboot by a TimeSyncConstants event.
 */
public class RebootReceiver extends BroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(RebootReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("System reboot {}", intent);
        CadisTime.INSTANCE.onSystemReboot();
        EventBus.getDefault().post(new TimeSyncConstants());
    }
}
