/*
 * View contract the loading-equipment presenter drives. It covers dialog show, update, replace and
 * dismiss calls keyed by DialogEvent, title and progress updates, and navigation to a summary, a
 * group, a group's detail or a single item.
 */
package app.core;

public interface LoadingEquipmentView extends NavigationPresenter {
    void showDialog(DialogEvent event);

    void hideDialog(DialogEvent e);

    void showGroupDetail(LoadingEquipmentSummary2 group);

    void showTitleRes(int title);

    void updateDialog(int title, DialogEvent event);

    void dismissDialog(DialogEvent event);

    void showProgress();

    void replaceDialog(int title, DialogEvent e);

    void showDialogOnce(DialogEvent event);

    void showSummary(LoadingEquipmentSummary transaction);

    void showGroup(LoadingEquipmentSummary2 orderSummary);

    void showItem(LoadingEquipmentItem item);

    void finishView();

    void showNoItems();

    void showOrderMessage(long customerId, String customerName);

    void hideLoading();

    void openItemDetail(LoadingEquipmentItem item);
}
