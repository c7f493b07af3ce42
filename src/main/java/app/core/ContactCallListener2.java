/*
 * Click listener that forwards a tap to the fragment's presenter, cast to StopDetailsPresenter, as
 * onStopLongClicked with the stored address.
 */
package app.core;

import android.view.View;

class ContactCallListener2 implements View.OnClickListener {
	final Address address;
	final StopDetailSummaryFragment fragment;

	ContactCallListener2(StopDetailSummaryFragment fragment, Address address) {
		this.fragment = fragment;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		((StopDetailsPresenter)fragment.presenter).onStopLongClicked(address);
	}
}
