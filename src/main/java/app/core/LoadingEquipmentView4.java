package app.core;

/**
 * Loading-equipment screen actions added on top of the scanning contract of ScanPresenter2.
 */
interface LoadingEquipmentView4 extends ScanPresenter2 {
    void hideLoading();

    void onItemClicked(LoadingEquipmentItem item);

    void saveAllStops();

    void showNoResults();

    void showEditDialog(LoadingEquipmentItem item);

    void onActionSelected(int action, DialogEvent payload);

    /** The options dialog's answer: the chosen action with the payload it was shown with. */
    default void handleResult(int action, DialogEvent payload) {
        onActionSelected(action, payload);
    }

    void onSearchSubmitted(String searchTerm);



    void showLoading();

    void finishLoading();
}
