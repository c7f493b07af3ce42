/*
 * Contract between StopDetailsPresenter2 and the screen it drives, covering dialogs, messages,
 * selection screens and the stop data display; several methods take a request code chosen by the
 * caller.
 */
package app.core;

import java.util.List;

public interface StopDetailsView extends ActivityView, ScanView {
    /**
     * Checked by PackageListFunction: when false, packages are not loaded and an empty list is
     * used instead.
     */
    boolean isActive();

    /**
     * Called by BeginStopSubscriber when a begin result reports busy.
     */
    void refresh();

    void showError(DialogEvent errorTags);

    void showFailure(DialogEvent errorTags);

    void showDetails(String barcode, List<ChoiceItem> choices, DialogEvent event);

    void showPackageSelection(int requestCode, List<Long> selection, int mode);

    void showPackageList(List<Long> packages, Integer selected, int requestCode);

    void showPackageIds(List<Long> packages, boolean confirm, int requestCode);

    void showIdsAt(String postalCode, List<Long> ids, int requestCode);

    void finishPackageResult(List<Long> selection);

    void showMessage(String message);

    void showWarning(String barcode, DialogEvent event);

    void showBarcode(Integer code);

    void showItems(String barcode, List<ChoiceItem> choices);

    void showOrderItem(OrderItem order, int requestCode);

    void showSelection(int requestCode, long[] selection, int mode);

    void showItemsWithMode(List<HintTask> items, int requestCode);

    void showStop(long id);

    void showRoute(SelectionState stops);

    /**
     * Called by LoadSubscriber with the loaded stop data and flattened rows once loading
     * completes.
     */
    void showStopData(RouteSearchParams data, List<ListItemSource> packages);

    void showPrompt(String text, int requestCode);

    void showState(Address location);

    /** OrderSentListener's word that the order avis went out (OrderAvisActivity shows it). */
    default void getActionState() {
    }
}
