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

    // The pickup presenter's paging names: the damaged pieces are the index, the ok pieces the
    // count.

    default int getIndex() {
        return getDamagedCount();
    }

    default void setIndex(int index) {
        setDamagedCount(index);
    }

    default int getCount() {
        return getOkCount();
    }

    default void setCount(int count) {
        setOkCount(count);
    }
}
