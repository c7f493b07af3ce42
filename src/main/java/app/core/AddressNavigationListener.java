/*
 * Click listener holding a summary fragment and an address; a tap casts the fragment's presenter
 * to OrderDetailPresenter and passes the address to addOrderLine.
 */
package app.core;

import android.view.View;

class AddressNavigationListener implements View.OnClickListener {
    final OrderDetailSummaryFragment f;
    final Address address;

    AddressNavigationListener(OrderDetailSummaryFragment f, Address address) {
        this.f = f;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        ((OrderDetailPresenter)f.presenter).addOrderLine(address);
    }
}
