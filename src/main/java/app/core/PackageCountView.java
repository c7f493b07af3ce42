package app.core;

/**
 * View for counting packages: total, processed count and pickup state.
 */
interface PackageCountView extends ActivityView, ScanView {
    void setOkCount(int count);
    int getOkCount();

    void setDamagedCount(int processed);

    int getDamagedCount();

    void showState(PickupState state);
}
