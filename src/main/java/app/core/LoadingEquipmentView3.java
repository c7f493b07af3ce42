package app.core;

import java.util.List;

/**
 * View contract for the loading equipment screen: progress, empty state, error and dialogs.
 */
interface LoadingEquipmentView3 extends ScanView2 {

    void showProgress();

    void hideProgress();

    void showEmptyState();

    void showError(LoadingEquipmentSummaryData exception);

    void navigateBack();

    void showOptionsDialog(String code, List<ChoiceItem> result, DialogEvent event);

    void showDeviationDialog();

    /** The closure presenter's name for opening the add screen (its add button, showProgress). */
    default void showNoResults() {
        showProgress();
    }
}
