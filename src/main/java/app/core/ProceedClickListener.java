/*
 * Attached to the branch radio by SwapBodyEditActivity; each click calls the presenter's
 * onEditClicked, although the field named presenter holds the activity.
 */
package app.core;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class ProceedClickListener extends ThrottledClickListener {

	final SwapBodyEditActivity presenter;

	@Override public void onClicked(View view) {
		((SwapBodyPresenterContract) presenter.presenter).onEditClicked();
	}

}
