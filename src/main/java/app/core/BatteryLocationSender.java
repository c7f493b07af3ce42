/*
 * Sends a batch of location readings as one GEO telegram. It reads the battery temperature once
 * from the sticky battery broadcast, writes one GEO row per reading with that value appended, then
 * queues the closed file as a message in the communication file store. The method is static
 * synchronized, so concurrent batches are written one after another.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatteryLocationSender {
    private static final Logger logger = LoggerFactory.getLogger(BatteryLocationSender.class.getSimpleName());

    public static synchronized void sendLocations(List<Reading> geoData, Context contextX) {
        logger.debug("-----------------------------sendLocations-with-BatteryManager----------------------------------------->");
        // Stays 0 when no battery broadcast is returned; the extra yields -1 when the intent
        // carries no temperature.
        int heat = 0;
        IntentFilter ifilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Registering a null receiver for the sticky battery action only returns the last
        // broadcast, so nothing needs to be unregistered.
        Intent batteryStatus = contextX.getApplicationContext().registerReceiver(null, ifilter);
        if (batteryStatus != null) {
            heat = batteryStatus.getIntExtra("temperature", -1);
        }
        try {
            TelegramWriter telegramWriter = new TelegramWriter(TempFiles.createTempFile("GEO", "TGM"));
            for (Reading loc : geoData) {
                // Row fields: record type, an empty field, the timestamp in the cadis clock's
                // zone, the source, latitude and longitude strings, and the battery temperature
                // shared by every row.
                telegramWriter.writeFields(new String[]{"GEO", "", DateFormats2.compactDateTimeFormat().withZone(CadisTime.INSTANCE.now().getZone()).format(loc.getTimestamp()), loc.getSource(), Gps.toLatitudeString(loc.getLatitude().doubleValue()), Gps.toLongitudeString(loc.getLongitude().doubleValue()), String.valueOf(heat)});
            }
            telegramWriter.close();
            sendTelegram(telegramWriter);
            logger.debug("<-----------------------------sendLocations-with-BatteryManager-----------------------------------------");
        } catch (IOException e) {
            logger.error("Failed to create telegram!", e);
            logger.debug("<-----------------------------sendLocations-with-BatteryManager-----------------------------------------");
        }
    }

    private static void sendTelegram(TelegramWriter telegramWriter) {
        // The message is built from the writer's directory path, not a file path as in the AVIS
        // and ZSTS exporters.
        Message3 message = new EncodedMessage(telegramWriter.getDirectory().getPath());
        message.getHeaders().put("D", telegramWriter.getPrefix());
        message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("GEO"));
        CommunicationManager.INSTANCE.getFileStore().save(message);
    }
}
