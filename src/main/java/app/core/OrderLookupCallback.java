package app.core;

import android.content.Intent;

class OrderLookupCallback implements OrderProcessor.ProcessCallback
{
    final ContainerPresenter2 presenter;
    final String barcode;

    OrderLookupCallback(ContainerPresenter2 presenter, String barcode) {

        this.presenter = presenter;
        this.barcode = barcode;
    }

    @Override
    public void onFailed()
    {
        presenter.view.showError(barcode);
    }

    @Override
    public void onFound(OrderProcessor.OrderResult result)
    {
        // An order in this container is selected and reloaded here. An order elsewhere closes this
        // screen and opens its order details, which read the order's id under "id".
        if (result.getShipmentId() == presenter.containerId) {
            presenter.selectedOrderId = result.getOrderId();
            presenter.hasSelection = true;

            presenter.loadData();
        } else {

            presenter.view.finish();

            Intent intent = new Intent(presenter.view.getContext(), OrderDetailActivity2.class);
            intent.putExtra("id", result.getOrderId());
            intent.putExtra("orderId", result.getOrderId());
            intent.putExtra("inProcess", result.isProcessing());

            presenter.view.launchIntent(intent);
        }
    }
}
