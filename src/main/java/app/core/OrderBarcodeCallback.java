/*
 * A single receiver type for every barcode outcome, including the mismatch event from
 * StopCallbackWithReassign.
 */
package app.core;

public interface OrderBarcodeCallback extends OrderBarcodeProcessor.MultiStopCallback, OrderBarcodeProcessor.StopCallbackWithReassign {

}
