/*
 * Extends the presenter contract with an editing state and cancel, next and back events.
 */
package app.core;

public interface InspectionActions extends ScanPresenter2 {
    boolean isEditing();

    void onEditCancelled();

    void onNextClicked();

    void onBackPressed();
}
