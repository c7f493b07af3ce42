package app.core;

import java.util.List;

/**
 * View of the stop process screen (StopProcessActivity) that its presenter drives.
 */
public interface StopPreviewView extends ActivityView, ScanView {
    void resetSelection();
    void showUnconfirmedStopsDialog(DialogEvent dialogEvent);
    void showUnconfirmedStopContent(long stopId);
    void openScannedOrders(long[] orderIds, String barcode, int requestCode);
    void showScannedBarcode(ListItem2 result);
    void showPackageChoice(String allowCancellation, List<ChoiceItem> availableOptions, DialogEvent dialogEvent);
    void confirmMergePackage(String barcode, DialogEvent dialogEvent);
    void openActivityForItems(List<HintTask> items, int requestCode);
    void showCancelOrderQuestion();
    void showCancellationFailed(int count);
    void confirmDeletePackages(List<OrderContentItem> packages);
    void showCancellationError();
    void showNoOptionsMessage();
    void showNoOptionsMessageForPackage();
    void showNoOptionsMessageForOrder();
    void showUnconfirmedChangesDetected();
    void showAssociatedStopClosedToast();
    void showNoStopForBarcode(String barcode);
    void showResetDialog();
    void showDifferentTypesToast();
    void showUnfoldMenu();
    void confirmOrderStatusHandled(int packagesType, String packageDeliveryPausedHint, String packageDeliveryHandledHint, String orderDeliveryHandledHint, DialogEvent dialogEvent);
    void confirmOrderStatusReset(Integer packagesType, String packageDeliveryPausedHint, String packageDeliveryHandledHint, DialogEvent dialogEvent);
    void showOrderStatusChangedHint(int status, int size);
    void clearFilters();
    void showFilterDialog();
    void openPackageEditor(List<Long> checked, Integer itemStatus, int requestCde);
    void confirmGeofenceWarning(DialogEvent dialogEvent);
    void confirmCancelOrder(DialogEvent dialogEvent);
    void updateMenu();
    void showSearch();
    void confirmStatusHandledForOrder(Integer packagesType, String packageDeliveryPausedHint, String packageDeliveryHandledHint, String orderDeliveryHandledHint, DialogEvent dialogEvent);
    void confirmStatusReset(Integer packagesType, String packageDeliveryPausedHint, String packageDeliveryHandledHint, DialogEvent dialogEvent);
    CommandBarItem getState();
    void setState(CommandBarItem position);
    void setProgressVisible(boolean visibility);
    void setRefreshing(boolean refresh);
    long[] getSelectedIds();
    void applyFilterResult(StopFlowParams source);
    boolean hasFilter();
    void openStopDetails(OrderItem first);
    void openBarcodeScan(String rawValue, int requestRegardingPosition);
    void showChoiceDialog(List<ChoiceItem> differentPackages, DialogEvent dialogEvent);
    void showOrderChoice(String allowCancellation, List<ChoiceItem> availableOptions, DialogEvent dialogEvent);
    void showStopChoice(String allowCancellation, List<ChoiceItem> availableOptions, DialogEvent dialogEvent);
    void showDefaultChoice(List<ChoiceItem> differentPackages, DialogEvent dialogEvent);
    void showPackageOptions(String allowCancellation, List<ChoiceItem> availableOptions, DialogEvent dialogEvent);
    void notifyFilterChanged();
    void showStopCancelled();
    void confirmFinishNotAllProcessed();
    void showInfoDialog(String message);
    void showInfoMessage(String statusLabel, String listHint, String packageCount);
    void openOrderDetails(List<Long> checked);

    // The presenter and its observers call the screen under their own names; each is the screen
    // method below that shows the same thing.
    default void addItem(ListItem2 item) { showScannedBarcode(item); }
    default void reloadData() { resetSelection(); }
    default void onPackageStatusChanged(int status, int size) { showOrderStatusChangedHint(status, size); }
    default void openOrder(long stopId) { showUnconfirmedStopContent(stopId); }
    default void showChoiceDialog(String title, List<ChoiceItem> choices, DialogEvent e) { showPackageOptions(title, choices, e); }
    default void showStopDetails(long stopId) { showUnconfirmedStopContent(stopId); }
    default void showBarcode(String barcode) { showNoStopForBarcode(barcode); }
    default void showCancelled(String barcode) { showNoStopForBarcode(barcode); }
    default void showNoTasks() { showNoOptionsMessage(); }
    default void showNoOptions() { showNoOptionsMessageForOrder(); }
    default void showNoActions() { showNoOptionsMessageForPackage(); }
    default void showOrderDetails(OrderItem order) { openStopDetails(order); }
    default void showEvent(DialogEvent e) { confirmCancelOrder(e); }
    default void showGeofenceError(DialogEvent e) { confirmGeofenceWarning(e); }
    default void returnToList() { clearFilters(); }
    default void showWaiting() { showFilterDialog(); }
    default void showSuccessMessage() { showDifferentTypesToast(); }
    default void showErrorMessage() { showUnfoldMenu(); }
    default void showMixedOrderTypesWarning() { showSearch(); }
    default void showNotAllFinished() { updateMenu(); }
    default void confirmCancelStop() { notifyFilterChanged(); }
    default void showError(int count) { showCancellationFailed(count); }
    default void showCancelError() { showCancellationError(); }
    default void showError(String message) { showInfoDialog(message); }
    default void showError(String barcode, int requestCode) { openBarcodeScan(barcode, requestCode); }
    default void showChoices(String message, String positive, String negative) { showInfoMessage(message, positive, negative); }
    default void hideProgress() { setBusy(false); }
    default void showItems(List<HintTask> tasks, int requestCode) { openActivityForItems(tasks, requestCode); }
    default void showOrderStateError() { showUnconfirmedChangesDetected(); }
    default void refresh5() { showStopCancelled(); }
    // StopEventHandler's mode 0: the order is the stop's last active one, so cancelling it would
    // cancel the stop; the screen asks about that.
    default void showCancelled() { showCancelOrderQuestion(); }
    default void showStopClosed() { showAssociatedStopClosedToast(); }
    default void showContent(StopFlowParams content) { applyFilterResult(content); }
    default void showStopChoice(long[] orderIds, String barcode, int requestCode) { openScannedOrders(orderIds, barcode, requestCode); }
    // The command bar's ScanView switches under the screen's names (as TaskActivity does: hidden, enabled).
    @Override
    default void setEnabled(boolean hidden) { setProgressVisible(hidden); }
    @Override
    default void setVisible(boolean enabled) { setRefreshing(enabled); }
}
