/*
 * Screen operations the mileage presenter and its observers call to show the record and error
 * dialogs.
 */
package app.core;

public interface MileageView extends ActivityView, ScanView {

    void showSaveError();

    void showLoadError();

    void showRecord(MileageRecord mileageRecord, boolean contiuneTour);

    void onCancel();

    void showMinimalValueError(int value);

    void showInvalidDateTimeError();
}
