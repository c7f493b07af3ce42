/*
 * View contract for showing a report's remark, name, id and answers, and for hiding progress.
 */
package app.core;

import java.util.Map;

interface InspectionReportView extends ScanView2, ScanView {
    CheckParams getReport();

    void showReport(String remark, String name, String id, Map<String, ConditionHolder> answers);

    void hideProgress();
}
