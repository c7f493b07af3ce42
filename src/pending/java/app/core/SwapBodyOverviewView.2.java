package app.core;

/**
 * Screen contract the overview presenter talks to.
 */
public interface SwapBodyOverviewView extends ActivityView, ScanView {
    void showCount(int count);

    void clearPhotos();

    void showPhoto(ShipmentPhoto shipmentPhoto);

    void refresh();

    void removePhoto(long photoId);

    /**
     * Shows a generic error with no detail passed in.
     */
    void showError();

    void showLoading();
}
