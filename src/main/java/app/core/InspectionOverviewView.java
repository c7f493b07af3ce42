package app.core;

/**
 * The pager screen the inspection presenter drives: navigation, progress, remarks, filter dialog
 * and image editing.
 */
interface InspectionOverviewView extends ScanView2, ScanView {
    void goToPage(int pageIndex);

    void updateProgress();

    String getRemarkText();

    NsProvider findItemView(InspectionItem inspectionItem);

    int getNextPageIndex();

    void selectInspection(ChecklistTaskList inspection);

    ChecklistTask getCurrentSection();

    void exitImageEdit(MarkEditorView.EditAction action);

    void showFilterDialog();
}
