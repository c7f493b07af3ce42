/*
 * Checks the battery charge when the job runs and reports a low or high level event when it
 * crosses a threshold. It can also write a full battery status record. onRunJob reads the
 * thresholds and the export flag from the job extras, then takes the level from the last sticky
 * battery-changed broadcast. reportBatteryLevel stores the last event sent in Settings3, so a
 * level that stays on one side is reported once. That event can then only repeat after the
 * opposite event or a failed send. Both reporting paths do nothing while CommunicationManager is
 * not initialized. When onRunJob completes, it returns SUCCESS.
 */
package app.core;

import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.evernote.android.job.Job;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatteryEventJob extends Job {

    private static final Logger logger = LoggerFactory.getLogger(BatteryEventJob.class.getName());

    @Override
    protected Job.Result onRunJob(final Job.Params params) {
        // The extras are the ones stored when this job was scheduled. Each key below falls back to
        // a default when it is absent or holds another type.
        final PersistableBundleCompat bundle = params.getExtras();

        // The value is used only when it is stored as an Integer; a long or a string with the same
        // key falls through to the default of 20.
        final Object lowObj = bundle.get("mobile_system_event_battery_threshold_low");
        final int lowThreshold;
        if (lowObj instanceof Integer) {
            lowThreshold = (Integer) lowObj;
        } else {
            lowThreshold = 20;
        }
        final Object highObj = bundle.get("mobile_system_event_battery_threshold_high");
        final int highThreshold;
        if (highObj instanceof Integer) {
            highThreshold = (Integer) highObj;
        } else {
            highThreshold = 60;
        }

        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing: the call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null if none has been broadcast yet.
        final Intent batteryStatus = getContext().registerReceiver(null, filter);
        if (batteryStatus != null) {
            final int rawLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The -1 defaults mark missing extras. The scale > 0 check also keeps the next line
            // from dividing by zero.
            if (rawLevel >= 0 && scale > 0) {
                // Integer percentage, truncated: rawLevel 37 with scale 50 gives 3700 / 50 = 74,
                // and rawLevel 1 with scale 3 gives 33.
                final int level = rawLevel * 100 / scale;

                logger.debug("Battery rawLevel {}, scale {}.", rawLevel, scale);

                // Both comparisons are strict, so with the defaults a level from 20 to 60
                // inclusive sends nothing, 19 sends MOB_BATTLOW and 61 sends MOB_BATTHIGH.
                if (level < lowThreshold) {
                    reportBatteryLevel("MOB_BATTLOW", level);
                } else if (level > highThreshold) {
                    reportBatteryLevel("MOB_BATTHIGH", level);
                }
            }
        }

        // export battery status
        final Object exportObj = bundle.get("mobile_system_event_battery_export_status");
        final boolean exportStatus;
        if (exportObj instanceof Boolean) {
            exportStatus = (Boolean) exportObj;
        } else {
            exportStatus = false;
        }
        // Runs independently of the level check above, even when the broadcast was missing or
        // invalid there.
        if (exportStatus) {
            exportBatteryStatus();
        }

        return Job.Result.SUCCESS;
    }

    /**
     * Sends the event unless it equals the stored last event. For example, three runs at 10% with
     * threshold 20 send MOB_BATTLOW only once. After a MOB_BATTHIGH has been stored, a low reading
     * is sent again. Levels in the middle band leave the stored value unchanged.
     */
    private void reportBatteryLevel(final String event, final int level) {
        final String lastEvent = Settings3.getString2("mobile_system_event_battery_last_event", null);
        if (!StringUtils.isEmpty(lastEvent) && lastEvent.equals(event)) {
            return;
        }

        final MobileSystemEventData data = new MobileSystemEventData(event, String.valueOf(level), null);
        if (CommunicationManager.INSTANCE.isInitialized()) {
            try {
                new MobileEventRecorder().recordEvent(data);

                // The event is remembered only after recordEvent returns, so a send that throws is
                // not counted as sent.
                Settings3.putString2("mobile_system_event_battery_last_event", event);
            } catch (final Exception exception) {
                logger.error("Failed to export battery level. ", exception);

                // Clearing the stored event after a failure lets the next run send either event,
                // including a repeat of the last successful one.
                Settings3.remove2("mobile_system_event_battery_last_event");
            }
        } else {
            // Nothing is stored, so the same event is attempted again on the next run.
            logger.debug("Communication not initialized yet, wait for next trigger.");
        }
    }

    /**
     * Reads the sticky battery broadcast again and writes a status record. It stops quietly when
     * communication is not initialized, when there is no broadcast, or when level or scale is
     * invalid.
     */
    private void exportBatteryStatus() {
        if (!CommunicationManager.INSTANCE.isInitialized()) {
            return;
        }

        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        final Intent batteryStatus = getContext().registerReceiver(null, filter);
        if (batteryStatus == null) {
            return;
        }

        final int rawLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Temperature and voltage are passed on as the raw platform integers, in tenths of a
        // degree Celsius and millivolts; missing extras become 0.
        final int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        final int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        final int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        final String healthStatus = healthToString(status);

        // The same validity rule as in onRunJob; an invalid reading writes no record at all.
        if (rawLevel < 0 || scale <= 0) {
            return;
        }

        final int level = rawLevel * 100 / scale;

        try {
            writeBatteryStatusFile(level, temperature, voltage, healthStatus);
        } catch (final Exception exception) {
            logger.error("Failed to export battery status.");
        }
    }

    /**
     * Turns the platform health constant into the label written in the status record.
     * BATTERY_HEALTH_UNSPECIFIED_FAILURE, and any value outside the listed constants, give
     * "UNSPECIFIED". That includes the 0 used when the health extra is missing.
     */
    private String healthToString(final int status) {
        final String result;

        switch (status) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                result = "COLD";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                result = "DEAD";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                result = "GOOD";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                result = "OVERHEAT";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                result = "OVER VOLTAGE";
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                result = "UNKNOWN";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
            default:
                result = "UNSPECIFIED";
                break;
        }

        return result;
    }

    /**
     * Writes one BATTSTAT telegram with six fields: the tag, a yyyyMMddHHmmss timestamp from
     * CadisTime, the level, temperature, voltage and health. It then wraps the file in an
     * EncodedMessage and hands it to the communication file store. The initialization check is
     * repeated because this method reaches CommunicationManager directly.
     */
    private void writeBatteryStatusFile(
            final int level,
            final int temperature,
            final int voltage,
            final String healthStatus
    ) throws IOException {
        if (!CommunicationManager.INSTANCE.isInitialized()) {
            return;
        }

        // The telegram goes to a new temp file named with prefix "BATTSTAT" and suffix "TGM".
        final TelegramWriter writer = new TelegramWriter(TempFiles.createTempFile("BATTSTAT", "TGM"));

        writer.writeFields(new String[]{
                "BATTSTAT",
                DateFormats.forPattern("yyyyMMddHHmmss")
                        .withLocale(Locale.US)
                        .format(CadisTime.INSTANCE.now()),
                String.valueOf(level),
                String.valueOf(temperature),
                String.valueOf(voltage),
                healthStatus
        });
        // The writer is closed before the file is referenced by the message, so every field is on
        // disk when the store picks it up.
        writer.close();

        final File file = writer.getDirectory();
        final EncodedMessage encodedMessage = new EncodedMessage(file.getPath(), true);
        final Map<String, String> headers = encodedMessage.getHeaders();
        // Header D carries the writer's prefix. Header T carries a new id from the generator for
        // the "BATTSTAT" key, so each record gets its own id.
        headers.put("D", writer.getPrefix());
        headers.put(
                "T",
                IdGeneratorProvider.getIdGenerator().nextId("BATTSTAT")
        );
        // The session's country value is sent as X-BRANCHNUMBER, and only when it is non-empty.
        final String branchNumber = SessionManager.Instance.getSessionSnapshot().getCountry();
        if (!StringUtils.isEmpty(branchNumber)) {
            headers.put("X-BRANCHNUMBER", branchNumber);
        }

        CommunicationManager.INSTANCE.getFileStore().save(encodedMessage);
    }
}
