/*
 * View contract for the closure presenter: return the counted records, report an empty count or an
 * error, and show the records.
 */
package app.core;

import java.util.List;

interface LoadingEquipmentListView extends ActivityView {
    void finishWithResult(List<LoadingRecord> loadingRecordList, String string, int n);

    void showNothingCounted();

    void showError();

    void showItems(List<LoadingRecord> loadingRecordList);
}
