/*
 * Turns each loading record into an enabled sync cursor with the record's code as label and limit
 * 0. It then exports the whole list, with capacity, next-stop equipment, stop barcode and the
 * clear flag, through the gateway's export client.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SubmitTask implements Callable<Void> {
    final ItemSubmitter submitter;
    final List loadingRecords;
    final boolean clear;
    final String availableCapacity;
    final String equipmentForNextStop;
    final String stopBarcode;

    SubmitTask(ItemSubmitter submitter, List loadingRecords, boolean clear, String availableCapacity, String equipmentForNextStop, String stopBarcode) {
        this.submitter = submitter;
        this.loadingRecords = loadingRecords;
        this.clear = clear;
        this.availableCapacity = availableCapacity;
        this.equipmentForNextStop = equipmentForNextStop;
        this.stopBarcode = stopBarcode;
    }

    @Override
    public Void call() {
        List<SyncCursor> states = new ArrayList<>(loadingRecords.size());
        for (LoadingRecord record : (List<LoadingRecord>) loadingRecords) {
            // The clear flag chooses which count holds the quantity: with clear, quantity 5 gives
            // retry count 5 and priority 0; without it, retry count 0 and priority 5.
            states.add(new SyncCursor().setLabel(record.getCode()).setRetryCount(clear ? record.getQuantity() : 0).setPriority(clear ? 0 : record.getQuantity()).setLimit(0).setEnabled(true));
        }
        submitter.gateway.exportClient().exportLoadingEquipmentBalance(states, availableCapacity, equipmentForNextStop, stopBarcode, clear);
        return null;
    }
}
