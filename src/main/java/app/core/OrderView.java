/*
 * Declares the calls an order screen accepts. These cover loading, error, toast, message and
 * dialog display, a row list of AbstractSessionState entries, and named sections of ChoiceItem
 * rows that can be set, added, replaced, removed or shown, several of them paired with a
 * DialogEvent.
 */
package app.core;

import java.util.List;

public interface OrderView extends ActivityView
{
    void showItem(String errorText, DialogEvent retryCommand);
    void showLoading();
    void hideLoading();
    void showError();

    /**
     * Takes AbstractSessionState rows, the base type that both PackageItem and StopItem extend.
     */
    void setItems(List<AbstractSessionState> items);

    void appendSections(List<ChoiceItem> items, DialogEvent appendMoreCommand);

    void updateSection(String s, List<ChoiceItem> list, DialogEvent scrollToTopCommand);

    void setFooter(ListItem2 loadingItem);

    void clearSections();

    void refresh2();

    void setSections(List<ChoiceItem> choiceItems, DialogEvent toggleVisibilityCommand);

    void addSection(String title, List<ChoiceItem> items, DialogEvent command);

    void replaceSection(String title, List<ChoiceItem> items, DialogEvent command);

    void removeSection(String title, DialogEvent command);

    boolean isActive();

    void showSection(String title, List<ChoiceItem> items, DialogEvent command);

    void scrollToTop();

    void showPendingRelease();
    void showStopCancelled();

    void showMessage(String noHazardousWarning2);

    void showToast(String message);
    void dismiss();
    void showRetry();
    void showDialog(StopDescriptionModel model);
}
