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

    void onSearchSubmitted(String searchTerm);



    void showLoading();

    void finishLoading();
}
