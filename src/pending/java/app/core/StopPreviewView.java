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
}
