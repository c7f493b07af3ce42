/*
 * Answers the order lookup the presenter starts when a scanned barcode matched no package. It
 * plays a sound for the outcome, then shows a message, opens order selection or resolves the
 * single order.
 */
package app.core;

import java.util.List;

class PackageLookupCallback2 implements OrderProcessor.BarcodeCallback
{
    final ContainerPresenter2 presenter;
    final String barcode;

    PackageLookupCallback2(ContainerPresenter2 presenter, String barcode) {

        this.presenter = presenter;
        this.barcode = barcode;
    }

    @Override
    public void onNoOrders()
    {
        // No order matched, so the barcode is shown in a message.
        presenter.playNegativeSound4();

        presenter.view.showMessage(barcode);
    }


    @Override
    public void onOrdersFound(List<Long> ids)
    {
        // Several matches go to the selection screen.
        presenter.playWarningSound4();

        presenter.openOrderSelection(barcode, ids);
    }

    @Override
    public void onOrderFound(long id)
    {
        // A single match is resolved directly.
        presenter.playPositiveSound4();

        presenter.lookupOrder(barcode, id);
    }
}
