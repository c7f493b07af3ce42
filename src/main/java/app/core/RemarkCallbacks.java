/*
 * Actions the remark view reports to its presenter: cancel, edit and save.
 */
package app.core;

public interface RemarkCallbacks extends ScanPresenter2 {

    void onCancel2();

    void onRemarkEdited();

    void onSave();
}
