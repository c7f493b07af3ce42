package app.core;

/**
 * Screen contract the swap body photo presenter talks to.
 */
public interface SwapBodyOverviewView extends ActivityView, ScanView {
    void requestCapture(int requestCode);

    void clearImages();

    void addImage(ShipmentPhoto shipmentPhoto);

    void removeImage(long photoId);

    /**
     * Shows a generic error with no detail passed in.
     */
    void showCaptureError();

    void showMissingCameraError();

    void endSelection();
}
