/*
 * Turns dialog and menu ids on the stop screen into actions. onListItemClick shows the choices for
 * a tapped item and wraps the item in a ScanNotification, the type onDialogAction expects for its
 * event. onDialogAction opens order or package status for that single item, or adds photos to it.
 * onStopAction handles stop-level ids and rejects any other id with ErrorCodeException 2000.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kam.android.ids.R;

public class StopActionsHandler extends StopDetailsPresenter3 implements StopContentView {


    StopActionsHandler(StopPreviewView stopPreviewView, OrderDataSource orderDataSource, StopActionRequest stopActionRequest, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider, DataProvider dataProvider, ActionDispatcher actionDispatcher, SelectionState item) {
        super(stopPreviewView, orderDataSource, stopActionRequest, subscribeSchedulerProvider, observeSchedulerProvider, dataProvider, actionDispatcher, item);
    }

    @Override
    public void onDialogAction(int requestCode, DialogEvent dialogResponse) {
        // The cast comes before the id check, so every dialog event here must be a
        // ScanNotification. Ids not matched below are ignored, unlike in onStopAction.
        ScanNotification d = (ScanNotification) dialogResponse;
        if (requestCode == R.id.action_order_set_status) {
            // The status screens take a list of ids; the single item is wrapped with
            // singletonList, which cannot be modified.
            openOrderStatus(Collections.singletonList(d.item.getOrderId()), d.item.getSequence());
        } else if (requestCode == R.id.action_package_set_status) {
            openPackageStatus(Collections.singletonList(d.item.getPackageId()), d.item.getPosition());
        } else if (requestCode == R.id.action_package_add_photo) {
            addPhotosToPackages(requestCode, buildPackageList(d));
        }
    }

    @Override
    public void onStopAction(int actionId, DialogEvent message) {
        if (actionId == R.id.action_stop_details) {
            view.showStopDetails(model.getStop().getId());
            return;
        } else if (actionId == R.id.action_stop_cancel) {
            cancelStop();
            return;
        } else if (actionId == R.id.action_stop_navigation) {
            navigateToStop();
            return;
        } else if (actionId == R.id.action_waiting) {
            openWaiting();
            return;
        } else if (actionId == R.id.action_swapbodytracking) {
            openSwapBodyTracking();
            return;
        } else if (actionId == R.id.action_stop_status) {
            // The stop status opens with the stop's ids and with the order type and mode of its
            // stop item only when hasDifferentOrderTypes is false; otherwise search is shown.
            if (!hasDifferentOrderTypes()) {
                openStopStatus(model.getStopIds(), model.getStopItem().getOrderType(), model.getStopItem().getMode());
                return;
            }
            view.showSearch();
            return;
        }
        // Reached only for ids no branch above handles; the message names the resource behind the
        // id.
        throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(actionId));
    }

    /**
     * Builds a one-element list for addPhotosToPackages, copying the package id, the barcode as
     * title, the subtitle, the sequence and the position as status.
     */
    private List<OrderContentItem> buildPackageList(ScanNotification d) {
        OrderContentItem item = new OrderContentItem();
        item.setId(d.item.getPackageId()).setTitle(d.item.getBarcode()).setSubtitle(d.item.getSubtitle()).setSequence(d.item.getSequence()).setStatus(d.item.getPosition());
        List<OrderContentItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    @Override
    public void onListItemClick(ListItem2 item) {
        PackageActionsProvider provider = new PackageActionsProvider();
        List<ChoiceItem> choices = provider.buildChoices(item);
        // The item's title becomes the dialog title, and the ScanNotification wrapping the item is
        // what onDialogAction later casts.
        view.showChoiceDialog(item.getTitle(), choices, new ScanNotification(item));
    }
}
