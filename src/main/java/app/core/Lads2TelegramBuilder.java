/*
 * Builds LADS2 rows for loading-equipment stops and exposes the base exporter's stop export as
 * writeTelegram, the name LoadingEquipmentTask calls.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public class Lads2TelegramBuilder extends TelegramExporter {

    @Override
    public String[] s2Row(SyncCursor stop) {
        String stopNumber;
        // Takes the text after the first "(" and drops the last character; a label without "(" is
        // used whole. Example: "Depot (12)" has "(" at 6, so substring(7, 9) gives "12".
        if (stop.getLabel().contains("(")) {
            int stopNumberStart = stop.getLabel().indexOf(40);
            stopNumber = stop.getLabel().substring(stopNumberStart + 1, stop.getLabel().length() - 1);
        } else {
            stopNumber = stop.getLabel();
        }
        return new String[]{"LADS2", stopNumber, String.valueOf(stop.getTakenCount()), String.valueOf(stop.getReturnedCount()), String.valueOf(stop.getBalance())};
    }

    /** LoadingEquipmentTask's name for exportBeforeStop. */
    public void writeTelegram(ShipmentData shipment, TripIndex index, List<StopTelegram> telegrams) throws IOException {
        exportBeforeStop(shipment, index, telegrams);
    }
}
