/*
 * Attached to the customer radio by SwapBodyEditActivity; each click reaches the activity
 * presenter's onAddressCancel.
 */
package app.core;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class CancelClickListener2 extends ThrottledClickListener {

	final SwapBodyEditActivity activity;

	@Override public void onClicked(View view) {
		((SwapBodyPresenterContract) activity.presenter).onAddressCancel();
	}

}
