/*
 * View contract for a scan-driven detail screen. It declares paired show and hide calls for the
 * loading, retry, empty, content and error-dialog states, and calls that show titles, messages,
 * counts, detail sections and a LoadingEquipmentSummaryData payload.
 */
package app.core;

import java.util.List;

public interface StopDetailView3 extends ScanView2 {
    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showMessage(String message);

    void showTitle(String title);

    void showDetailSections(String title, List<ChoiceItem> details);

    void clearDetails();

    void showErrorDialog(DialogEvent event);

    void showEmpty();

    void showCountMessage(String message, long count);

    void showDetailsWithDialog(String title, List<ChoiceItem> details, DialogEvent event);

    void showTitleText(String text);

    void hideErrorDialog(DialogEvent event);

    void showPayload(LoadingEquipmentSummaryData payload);

    void showCount(int count);

    void hideEmpty();

    void showContent();

    void hideContent();

    void showSuccess();
}
