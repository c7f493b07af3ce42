package app.core;

/**
 * Binds a ChecklistTaskList presenter and shows a titled message.
 */
interface ChecklistScreen extends ScanView2, ScanView {
    void bindPresenter(ChecklistTaskList presenter);
    void showMessage(String title, String message);
    void showScreen();
    void dismiss();

    /** Brings the progress count up to date with the bound tasks. */
    void showProgress();
}
