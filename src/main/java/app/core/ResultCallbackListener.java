/*
 * On any command-bar command, hands the activity's current barcode field to the selection
 * presenter's onBarcodeScanned. The chosen item is ignored.
 */
package app.core;

class ResultCallbackListener implements CommandBar.CommandListener {
    final SelectOrderActivity activity;

    ResultCallbackListener(SelectOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((SelectionPresenter) this.activity.presenter).onBarcodeScanned(this.activity.barcode);
    }
}
