package app.core;

/**
 * View for counting packages: total, processed count and pickup state.
 */
interface PackageCountView extends ActivityView, ScanView {
    void setTotal(int count);
    int getTotal();

    void setProcessed(int processed);

    int getProcessed();

    void setPickupState(PickupState state);
}
