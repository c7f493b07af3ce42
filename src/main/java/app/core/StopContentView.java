package app.core;

import android.content.Intent;

import java.util.List;

/**
 * Presenter contract of the stop process screen: list clicks, dialog results and stop, order and
 * package actions.
 */
public interface StopContentView extends NavigationPresenter {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCancel(DialogEvent event);

    void onListItemClick(ListItem2 listItem2);
    void onStopSelected(DialogEvent dialogEvent);
    void onFinishStop(CommandBarItem commandBarItem);
    void onShowDetails();
    void showStopMenu();
    void confirmOrders(List<OrderItem> list);
    void confirmPackages(List<OrderContentItem> list);
    void refreshStopState();
    void onRefreshRequested();
    void onMarkHandled(DialogEvent gs);
    void onStartStopsWithCheck(DialogEvent gs);
    void onStopDone(DialogEvent gs);
    void onResetStatus(DialogEvent gs);
    void onReturn();
    void onOrderIdsStart(DialogEvent gs);
    void onCancelOrderConfirmed(DialogEvent gs);
    void deleteStops(List<OrderContentItem> list);
    void onCheckIn(DialogEvent gs);
    void onSwap(DialogEvent gs);
    void onDeliver(DialogEvent gs);
    void onObserveStatus(DialogEvent gs);
    void onPackageAction(int i, DialogEvent gs);
    void onStatusChanged();
    void onRetry();
    void onStopAction(int i, int i2);
    void onStopAction(int i, DialogEvent gs);
    void onOrderAction(int i, DialogEvent gs);
    void onLoadingChanged(boolean z);
    void showEmpty();
    void applyPendingStopAction();
    void onOrderStatusRequested(OrderItem orderItem);
    void onPackageStatusRequested(OrderContentItem orderContentItem);
    void onDialogAction(int requestCode, DialogEvent dialogResponse);

    // The screen's callbacks (StopProcessActivity's dialogs, list and command bar) answer under
    // their own names; each is the presenter hook below that takes the same answer.
    default void confirmItem(DialogEvent e) { onMarkHandled(e); }
    default void selectItem(DialogEvent e) { onResetStatus(e); }
    default void deselectItem(DialogEvent e) { onObserveStatus(e); }
    default void showDetail(DialogEvent e) { onOrderIdsStart(e); }
    default void openPackage(DialogEvent e) { onCancelOrderConfirmed(e); }
    default void openOrder(DialogEvent e) { onCheckIn(e); }
    default void closeOrder(DialogEvent e) { onCancel(e); }
    default void confirmDialog(DialogEvent e) { onSwap(e); }
    default void cancelDialog(DialogEvent e) { onDeliver(e); }
    default void onConfirmAction(DialogEvent e) { onStopSelected(e); }
    default void onFirstAction(DialogEvent e) { onStartStopsWithCheck(e); }
    default void onSecondAction(DialogEvent e) { onStopDone(e); }
    default void showCommand(CommandBarItem item) { onFinishStop(item); }
    default void onSubmitResult(int actionId, DialogEvent e) { onPackageAction(actionId, e); }
    default void onDialogResult(int actionId, DialogEvent e) { onOrderAction(actionId, e); }
    default void onSaveResult(int actionId, DialogEvent e) { onStopAction(actionId, e); }
    default void onLoadResult(int actionId, DialogEvent e) { onPackageAction(actionId, e); }
    default void setItems(List<OrderContentItem> packages) { deleteStops(packages); }
    default void showLoading() { onRefreshRequested(); }
    default void finishView() { onStatusChanged(); }
    default void reloadData() { onRetry(); }
    default void onCancelled() { refreshStopState(); }
    default void onListItemSelected(ListItem2 item) { onListItemClick(item); }
    default void closePage() { onShowDetails(); }
    default void hideLoading() { showStopMenu(); }
    default void showOrderItems(List<OrderItem> orders) { confirmOrders(orders); }
    default void showPackages(List<OrderContentItem> packages) { confirmPackages(packages); }
    default void clearSelection() { applyPendingStopAction(); }
    default void switchSelectionMode(int fromMode, int toMode) { onStopAction(fromMode, toMode); }
    default void onOrderItemSelected(OrderItem order) { onOrderStatusRequested(order); }
    default void onOrderContentSelected(OrderContentItem item) { onPackageStatusRequested(item); }
    default void setPackagesShown(boolean shown) { onLoadingChanged(shown); }
    default void reloadList() { onReturn(); }
    default void handleActivityResult(int requestCode, int resultCode, Intent data) { onActivityResult(requestCode, resultCode, data); }
}
