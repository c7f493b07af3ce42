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
    void onChoiceSelected(int i, DialogEvent dialogEvent);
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
}
